package com.syteto.tv.ui.home

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.focus.FocusRequester

/**
 * Moves focus to [retryFocus] when the effect runs.
 */
@Composable
private fun RetryFocusLambda(retryFocus: FocusRequester) {
    // The Unit key makes this run once each time the composable enters composition. runCatching
    // covers requestFocus throwing when the requester is not attached.
    LaunchedEffect(Unit) {
        runCatching { retryFocus.requestFocus() }
    }
}
