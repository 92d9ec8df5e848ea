package com.syteto.tv.ui.online

import androidx.compose.runtime.withFrameNanos
import androidx.compose.ui.focus.FocusRequester

// Waits for the next frame so the target is laid out, then requests focus.
suspend fun requestFocusAfterFrame(entry: FocusRequester) {
    // The frame callback (OnlineLambdaRouter(3), whose other kinds are the player's) only takes the frame time.
    withFrameNanos { }
    entry.requestFocus()
}
