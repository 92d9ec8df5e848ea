package com.syteto.tv.ui.player

import androidx.compose.ui.focus.FocusRequester

// Requests focus on keyFocus; a failed request is ignored.
internal suspend fun FocusRequestEffect2(keyFocus: FocusRequester) {
    // requestFocus throws if keyFocus is not attached; that failure is ignored.
    runCatching { keyFocus.requestFocus() }
}
