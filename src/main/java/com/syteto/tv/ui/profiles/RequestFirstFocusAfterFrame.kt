package com.syteto.tv.ui.profiles

import androidx.compose.runtime.withFrameNanos
import androidx.compose.ui.focus.FocusRequester

class RequestFirstFocusAfterFrame(private val first: FocusRequester) {
    suspend operator fun invoke() {
        // Waits for the next frame, then moves focus.
        withFrameNanos { }
        // By now the requester is attached; requesting focus before that can throw.
        first.requestFocus()
    }
}
