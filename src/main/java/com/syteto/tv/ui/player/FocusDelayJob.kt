/*
 * Waits one frame, then requests focus, swallowing any exception the request throws.
 */
package com.syteto.tv.ui.player

import androidx.compose.runtime.withFrameNanos
import androidx.compose.ui.focus.FocusRequester

internal suspend fun focusDelayJob(
    first: FocusRequester,
) {
    withFrameNanos { }
    runCatching { first.requestFocus() }
}
