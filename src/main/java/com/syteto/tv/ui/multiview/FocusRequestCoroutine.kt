/*
 * Requests focus on one requester and swallows any exception the request throws.
 */
package com.syteto.tv.ui.multiview

import androidx.compose.ui.focus.FocusRequester

private fun focusRequest(focusRequester: FocusRequester) {
    runCatching { focusRequester.requestFocus() }
}
