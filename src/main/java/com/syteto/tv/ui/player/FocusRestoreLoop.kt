package com.syteto.tv.ui.player

import androidx.compose.runtime.MutableState
import androidx.compose.ui.focus.FocusRequester
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

// Retries moving focus into the overlay until focus is acquired, at most 12 times, 80 ms apart.
suspend fun CoroutineScope.FocusRestoreLoop(
    focusAcquired: MutableState<Boolean>,
    dismissFocus: FocusRequester,
    overlayRootFocus: FocusRequester,
) {
    repeat(12) {
        if (focusAcquired.value) return

        // requestFocus throws until the requester is attached, so failures are ignored and
        // retried.
        runCatching { dismissFocus.requestFocus() }

        if (!focusAcquired.value) {
            runCatching { overlayRootFocus.requestFocus() }
        }

        // Gives up after about 960 ms (12 × 80 ms).
        delay(80)
    }
}
