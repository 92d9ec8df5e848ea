/*
 * Resolves a channel's source on the IO dispatcher and reconciles its lease token with a
 * reservation. Under the lock it picks the token no longer owned, then outside the lock drops that
 * token from the registry and releases it. Returns the source, or null if resolving failed.
 */
package com.syteto.tv.ui.multiview

import com.syteto.tv.data.LiveChannel2 as LiveChannel
import com.syteto.tv.data.PlaybackSourceResult
import com.syteto.tv.data.channelResolve
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

private suspend fun commitResolvedLease(
    reservation: TileLease,
    viewModel: MultiViewModel,
    channel: LiveChannel,
): PlaybackSourceResult? {
    val source =
        runCatching { withContext(Dispatchers.IO) { channelResolve(viewModel.repository, channel.id) } }
            .getOrNull()
    val realToken = source?.leaseToken
    if (!realToken.isNullOrBlank()) {
        // Token that is no longer held by the reservation and has to be released
        var staleToken: String? = null
        synchronized(reservation.lock) {
            when (reservation.state) {
                SlotState.OPEN -> {
                    val cv = reservation.tileId
                    reservation.tileId = realToken
                    // OPEN adopts the new token, and a different earlier token is released; for
                    // example, if A is replaced by B, A is freed.
                    if (cv != null && cv != realToken) staleToken = cv
                }
                SlotState.COMMITTED -> if (realToken != reservation.tileId) staleToken = realToken
                // A released reservation keeps no token, so the newly resolved one is freed at
                // once.
                SlotState.RELEASED -> staleToken = realToken
            }
        }
        staleToken?.let {
            PlaybackRegistry.entries.remove(it)
            PlaybackRegistry.keys.remove(it)
            reservation.onRelease(it)
        }
    }
    return source
}
