/*
 * Requests focus on one requester and discards any exception the call throws.
 */
package com.syteto.tv.ui.multiview

import androidx.compose.ui.focus.FocusRequester

private fun cancelFocus(focusRequester: FocusRequester) {
    runCatching { focusRequester.requestFocus() }
}
