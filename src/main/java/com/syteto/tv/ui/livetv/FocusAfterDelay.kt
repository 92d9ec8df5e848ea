package com.syteto.tv.ui.livetv

import androidx.compose.runtime.withFrameNanos
import androidx.compose.ui.focus.FocusRequester

/**
 * Request focus on next frame
 */
private suspend fun focusAfterDelay(entry: FocusRequester) {
    // Wait for the next frame
    withFrameNanos { }
    // Waiting one frame lets a just-composed target attach before focus is requested.
    entry.requestFocus()
}
