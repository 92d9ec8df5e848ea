package com.syteto.tv.ui.profiles

import androidx.compose.runtime.withFrameNanos
import androidx.compose.ui.focus.FocusRequester

class RequestNameFocusAfterFrame(private val nameFocus: FocusRequester) {
    suspend operator fun invoke() {
        // Waits for the next frame, then moves focus.
        withFrameNanos { }
        // By now the requester is attached; requesting focus before that can throw.
        nameFocus.requestFocus()
    }
}
