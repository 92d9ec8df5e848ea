package com.syteto.tv.ui.player

import androidx.compose.runtime.MutableState
import androidx.compose.ui.focus.FocusRequester
import kotlinx.coroutines.delay

/**
 * Requests focus on the play button, falling back to the overlay root, until focus is
 * acquired; at most 12 attempts, 80 ms apart.
 */
private class FocusRetryLoop(
    private val focusAcquired: MutableState<Boolean>,
    private val playFocus: FocusRequester,
    private val overlayRootFocus: FocusRequester,
) {

    suspend fun run() {
        repeat(12) {
            if (focusAcquired.value) return
            // requestFocus throws while the requester is not attached; the failure is ignored and
            // retried on the next pass.
            runCatching { playFocus.requestFocus() }
            if (!focusAcquired.value) {
                runCatching { overlayRootFocus.requestFocus() }
            }
            delay(80)
        }
    }
}
