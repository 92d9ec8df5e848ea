package com.syteto.tv.ui.livetv

import androidx.compose.runtime.withFrameNanos
import androidx.compose.ui.focus.C_2

// Waits one frame before handing focus back to the entry
suspend fun restoreFocusJob(
    entry: C_2,
) {
    // Needs a MonotonicFrameClock in the coroutine context, such as a composition scope.
    withFrameNanos { }
    C_2.b(entry)
}
