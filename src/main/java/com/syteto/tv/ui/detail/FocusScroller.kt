/*
 * Moves focus to a requester and, after two frames have passed, scrolls a scroll state back to the
 * top unless it is already there.
 */
package com.syteto.tv.ui.detail

import androidx.compose.foundation.ScrollState
import androidx.compose.runtime.withFrameNanos
import androidx.compose.ui.focus.FocusRequester

internal object FocusScroller {

    suspend fun ensureFocusVisible(
        focusRequester: FocusRequester,
        scrollState: ScrollState
    ) {
        runCatching { focusRequester.requestFocus() }
        // Wait two frames before scrolling back to the top.
        withFrameNanos { }
        withFrameNanos { }

        if (scrollState.value != 0) {
            scrollState.scrollTo(0)
        }
    }
}
