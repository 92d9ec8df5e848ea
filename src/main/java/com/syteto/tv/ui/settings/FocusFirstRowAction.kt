/*
 * Requests focus on the first settings row, ignoring any thrown failure.
 */
package com.syteto.tv.ui.settings

import androidx.compose.ui.focus.FocusRequester

private suspend fun focusFirstRow(firstRowFocusRequester: FocusRequester) {
    runCatching { firstRowFocusRequester.requestFocus() }
}
