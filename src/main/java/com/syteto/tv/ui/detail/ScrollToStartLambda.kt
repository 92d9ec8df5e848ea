package com.syteto.tv.ui.detail

import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.gestures.scrollBy

/** Scrolls back to the top, ignoring any failure. */
internal suspend fun scrollToStartLambda(scrollState: ScrollState) {
    // Scrolls by minus the current offset: a value of 340 scrolls by -340f and lands at 0.
    runCatching { scrollState.scrollBy(-scrollState.value.toFloat()) }
}
