package com.syteto.tv.ui.player

import androidx.compose.runtime.withFrameNanos
import androidx.compose.ui.focus.FocusRequester
import kotlinx.coroutines.CoroutineScope

// Waits one frame so the requester is attached, then moves focus to it.
// A failed focus request is ignored.
suspend fun CoroutineScope.FocusCancelContinuation(
    cancelFocus: FocusRequester,
) {
    withFrameNanos { }
    // The focus request is attempted once; any exception it throws is discarded.
    runCatching { cancelFocus.requestFocus() }
}
