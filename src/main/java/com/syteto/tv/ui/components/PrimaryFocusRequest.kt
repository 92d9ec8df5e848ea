/*
 * Requests focus on primaryFocus once, when first composed, with any failure from the request
 * ignored.
 */
package com.syteto.tv.ui.components

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect

@Composable
internal fun PrimaryFocusRequest(primaryFocus: androidx.compose.ui.focus.FocusRequester) {
    LaunchedEffect(Unit) {
        runCatching { primaryFocus.requestFocus() }
    }
}
