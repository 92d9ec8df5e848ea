/*
 * Calls the store's toggle for the channel on the IO dispatcher. Once that returns, the store's
 * current favorite ids are written into the state on the caller's context.
 */
package com.syteto.tv.ui.epg

import androidx.compose.runtime.MutableState
import com.syteto.tv.data.LiveFavoritesStore as FavoritesStore
import com.syteto.tv.data.LiveChannel2 as LiveChannel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun FavoritesLoadEffect(
    store: FavoritesStore,
    channel: LiveChannel,
    favoriteIds: MutableState<Set<String>>
) {
    withContext(Dispatchers.IO) {
        store.toggle(channel)
    }
    favoriteIds.value = store.getFavoriteIds()
}
