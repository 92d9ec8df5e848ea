package com.syteto.tv.ui.player

import androidx.compose.runtime.withFrameNanos
import androidx.compose.ui.focus.FocusRequester

// Requests focus once per frame, up to 6 times, stopping at the first request
// that does not throw.
internal suspend fun focusRetryCoroutine2(firstFocus: FocusRequester) {
    repeat(6) {
        // Each try waits for the next frame; after 6 throwing requests the function returns
        // silently.
        withFrameNanos { }
        runCatching { firstFocus.requestFocus() }
            .onSuccess { return }
    }
}
