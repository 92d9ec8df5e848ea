/*
 * Moves focus to activeFocusRequester only while sidebarHasFocus is true, and discards any
 * exception from the request.
 */
package com.syteto.tv.ui.components

import androidx.compose.runtime.MutableState

internal fun SidebarFocusCoroutine(
    sidebarHasFocus: MutableState<Boolean>,
    activeFocusRequester: androidx.compose.ui.focus.FocusRequester,
) {
    if (sidebarHasFocus.value) {
        runCatching { activeFocusRequester.requestFocus() }
    }
}
