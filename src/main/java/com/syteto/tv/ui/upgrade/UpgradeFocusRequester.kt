/*
 * Requests focus on the field's requester, discarding any exception it throws.
 */
package com.syteto.tv.ui.upgrade

import androidx.compose.ui.focus.FocusRequester

internal class UpgradeFocusRequester(
    private val fieldFocus: FocusRequester,
) {
    fun requestFocus() {
        runCatching { fieldFocus.requestFocus() }
    }
}
