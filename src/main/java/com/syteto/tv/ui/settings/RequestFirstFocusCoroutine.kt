package com.syteto.tv.ui.settings

import androidx.compose.runtime.withFrameNanos
import androidx.compose.ui.focus.FocusRequester

suspend fun requestFirstFocus(firstFocus: FocusRequester) {
    // Waits for one frame, then requests focus once; a failure is ignored.
    withFrameNanos { }
    // Requesting focus before the target is attached throws.
    runCatching { firstFocus.requestFocus() }
}
