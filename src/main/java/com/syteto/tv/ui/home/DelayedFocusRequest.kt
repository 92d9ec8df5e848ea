package com.syteto.tv.ui.home

import androidx.compose.runtime.withFrameNanos
import androidx.compose.ui.focus.FocusRequester

// Requests focus on the skip button one frame later.
private suspend fun requestSkipFocusAfterFrame(skipFocus: FocusRequester) {
    // Waits one frame so the skip button is composed and its requester attached before focus is
    // asked for.
    withFrameNanos { }
    skipFocus.requestFocus()
}
