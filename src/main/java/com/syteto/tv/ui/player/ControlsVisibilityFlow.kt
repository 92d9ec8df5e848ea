/*
 * Hides the player controls after a stretch of uninterrupted playback. A snapshot flow watches
 * playback and overlay values, and collectLatest cancels the pending wait and restarts it whenever
 * any of them changes. Only if nothing blocks hiding does it wait a timeout, record a hide
 * deadline on the shared state, and then hide the controls.
 */
package com.syteto.tv.ui.player

import android.os.SystemClock
import androidx.compose.runtime.snapshotFlow
import com.syteto.tv.data.PlaybackSession
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.collectLatest

private suspend fun PlayerScreenState.controlsVisibilityFlow(state: PlayerScreenState, item: PlaybackSession) {
    snapshotFlow { snapshotState(state) }
        .collectLatest {
            val playing = isPlaying()
            val transitioning = isTransitioning()
            val locked = locked.value
            val hasOverlayState = loading.value || dragging.value
            val hasError = errorMessage.value != null
            val overlayVisible = hasOverlay()
            // A pause, transition, lock, load, drag, error or open overlay leaves the controls
            // untouched until the next change.
            if (!playing || transitioning || locked || hasOverlayState || hasError || overlayVisible) return@collectLatest

            // Live items always wait 60 s, even in extended mode; a non-live item without extended
            // mode waits 4 s.
            val timeoutMs = when {
                item.isLive -> 60_000
                state.extendedTimeout.value -> 30_000
                else -> 4_000
            }
            delay(timeoutMs.toLong())

            // Fija el deadline de ocultación (solo con timeout extendido y fuera de directo).
            val nowToken = runCatching { SystemClock.uptimeMillis() }
                .getOrElse { System.nanoTime() / 1_000_000L }
            state.hideDeadline = if (state.extendedTimeout.value && !item.isLive) nowToken + 30_000L else 0L
            setControlsVisible(false)
        }
}

/**
 * Including timeSource.current() makes each change in its value count as activity and restart the
 * wait.
 */
private fun PlayerScreenState.snapshotState(state: PlayerScreenState): List<Any?> = listOf(
    isPlaying(),
    timeSource.current(),
    isTransitioning(),
    hasOverlay(),
    locked.value,
    loading.value,
    dragging.value,
    errorMessage.value != null,
    state.extendedTimeout.value,
)
