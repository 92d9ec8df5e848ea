/*
 * Hands the play button's focus requester and the detail scroll state to
 * FocusScroller.ensureFocusVisible.
 */
package com.syteto.tv.ui.detail

import androidx.compose.foundation.ScrollState
import androidx.compose.ui.focus.FocusRequester

suspend fun restorePlayFocus(playFocus: FocusRequester, detailScrollState: ScrollState) {
    FocusScroller.ensureFocusVisible(playFocus, detailScrollState)
}
