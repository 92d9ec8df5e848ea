/*
 * Does nothing without a back label; otherwise waits one frame and requests focus on the back
 * requester.
 */
package com.syteto.tv.ui.player

import androidx.compose.runtime.withFrameNanos
import androidx.compose.ui.focus.FocusRequester

internal suspend fun focusRestoreJob(
    backLabel: String?,
    back: FocusRequester,
) {
    if (backLabel == null) return
    withFrameNanos { }
    runCatching { back.requestFocus() }
}
