/*
 * Toggles a channel's favorite on the server while holding loadMutex; on success it updates the
 * local ids and the yours rail, then refreshes, and on failure it sets favoriteError.
 */
package com.syteto.tv.ui.livetv

import com.syteto.tv.data.ChannelEntry
import com.syteto.tv.data.addYourChannel
import com.syteto.tv.data.removeYourChannel
import com.syteto.tv.data.safeCall
import com.syteto.tv.data.setFavorites
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext

internal suspend fun LiveTvViewModel.toggleFavoriteJob(channel: ChannelEntry) {
    loadMutex.withLock {
        val id = channel.channel.id
        val wasFavorite = _state.value.favoriteIds.contains(id)
        val addFavorite = !wasFavorite
        val result = withContext(Dispatchers.IO) { if (addFavorite) repository.addYourChannel(id) else safeCall { repository.removeYourChannel(id) } }
        val ok = when {
            result.applied -> true
            // A 404 falls back to the older favorites call
            result.httpStatus == 404 -> repository.setFavorites(id, addFavorite)
            else -> false
        }
        if (ok) {
            val current = _state.value
            // For example, with ids {a,b}, toggling b gives {a} and toggling c gives {a,b,c}.
            val ids = current.favoriteIds.let { if (addFavorite) it + id else it - id }
            // The yours rail is refiltered from the whole lineup, so it follows lineup order, not
            // the order of taps.
            current.copy(
                favoriteIds = ids,
                home = current.home?.copy(yours = current.lineup.filter { ids.contains(it.channel.id) }),
                favoriteError = false,
            ).also { _state.value = it }
            // This call runs while the mutex is still held, after the local update has been
            // published.
            refresh()
        } else _state.value = _state.value.copy(favoriteError = true)
    }
}
