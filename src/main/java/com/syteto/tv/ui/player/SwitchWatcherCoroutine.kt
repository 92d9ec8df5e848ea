package com.syteto.tv.ui.player

import com.syteto.tv.data.ApiClient
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshotFlow
import kotlinx.coroutines.CoroutineScope

/** Feeds every change of the credits source into the playback-position collector. */
object SwitchWatcherCoroutine {
    /** Reads the current value of the credits source (same as CreditsStartMonitor). */
    fun getCreditsStartMs(state: PlayerScreenState): Long =
        state.creditsSource.longValue

    /**
     * All arguments are handed unchanged to PlaybackPositionCollector.
     */
    suspend fun watch(
        state: PlayerScreenState,
        isSeries: Boolean,
        scope: CoroutineScope,
        isMovie: Boolean,
        creditsStartMs: MutableState<Long>,
        api: ApiClient
    ) {
        // Same source as CreditsStartMonitor, but values go to a different collector. This
        // suspends until the coroutine is cancelled.
        snapshotFlow { getCreditsStartMs(state) }
            .collect(PlaybackPositionCollector(state, isSeries, scope, isMovie, creditsStartMs, api))
    }
}
