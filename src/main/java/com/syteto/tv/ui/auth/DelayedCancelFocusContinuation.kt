package com.syteto.tv.ui.auth

import androidx.compose.runtime.withFrameNanos
import androidx.compose.ui.focus.FocusRequester

// Wait one frame so the dialog content exists, then move focus to Cancel.
internal suspend fun delayedCancelFocus(cancelFocus: FocusRequester) {
    withFrameNanos {}
    // runCatching drops any failure, for example a requester not yet attached, so focus stays
    // where it was.
    runCatching { cancelFocus.requestFocus() }
}
