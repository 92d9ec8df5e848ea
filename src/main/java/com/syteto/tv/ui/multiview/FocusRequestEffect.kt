/*
 * Keys an effect on isFocused, so focus is requested once per switch to true; runCatching swallows
 * any failure of that request.
 */
package com.syteto.tv.ui.multiview

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.focus.FocusRequester

/** Requests focus whenever [isFocused] is true. */
@Composable
internal fun FocusRequestEffect(isFocused: Boolean, focusRequester: FocusRequester) {
    LaunchedEffect(isFocused) {
        if (isFocused) {
            runCatching { focusRequester.requestFocus() }
        }
    }
}
