/*
 * Moves focus to the top requester, ignoring any exception the request throws.
 */
package com.syteto.tv.ui.sources

import androidx.compose.ui.focus.FocusRequester

internal class TopFocusRequester(
    private val topFocus: FocusRequester,
) {
    fun requestFocus() {
        runCatching {
            topFocus.requestFocus()
        }
    }
}
