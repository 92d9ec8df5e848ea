/*
 * Asks retryFocus for focus once on entering composition, without waiting a frame, and swallows
 * exceptions.
 */
package com.syteto.tv.ui.components

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect

@Composable
internal fun RetryFocusRequest(retryFocus: androidx.compose.ui.focus.FocusRequester) {
    LaunchedEffect(Unit) {
        runCatching { retryFocus.requestFocus() }
    }
}
