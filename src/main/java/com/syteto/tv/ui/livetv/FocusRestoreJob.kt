package com.syteto.tv.ui.livetv

import androidx.compose.runtime.withFrameNanos
import androidx.compose.ui.focus.FocusRequester

// Waits one frame before handing focus back to the entry
suspend fun restoreFocusJob(
    entry: FocusRequester,
) {
    // Needs a MonotonicFrameClock in the coroutine context, such as a composition scope.
    withFrameNanos { }
    entry.requestFocus()
}
