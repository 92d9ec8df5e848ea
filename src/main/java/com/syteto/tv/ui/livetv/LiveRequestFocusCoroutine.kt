package com.syteto.tv.ui.livetv

import androidx.compose.runtime.withFrameNanos

// Waits one frame before requesting focus; a failed request is ignored.
suspend fun LiveRequestFocusCoroutine(holder: androidx.compose.ui.focus.FocusRequester) {
    // Waits a frame so the target can attach first.
    withFrameNanos { /* settle one frame */ }
    // requestFocus throws when the requester is not attached; that failure is ignored.
    runCatching { holder.requestFocus() }
}
