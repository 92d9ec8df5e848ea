/*
 * Turns the credits source into a snapshot flow and hands each distinct value to
 * CreditsStartCollector, along with the session and the caller's creditsStartMs state.
 */
package com.syteto.tv.ui.player

import com.syteto.tv.data.PlaybackSession
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshotFlow

/** Feeds every change of the credits source into the credits-start collector. */
object CreditsStartMonitor {
    fun getCreditsStartMs(state: PlayerScreenState): Long =
        state.creditsSource.longValue

    suspend fun monitor(
        state: PlayerScreenState,
        item: PlaybackSession,
        creditsStartMs: MutableState<Long>
    ) {
        // A snapshotFlow never completes, so monitor suspends until its coroutine is cancelled.
        snapshotFlow { getCreditsStartMs(state) }
            .collect(CreditsStartCollector(state, item, creditsStartMs))
    }
}
