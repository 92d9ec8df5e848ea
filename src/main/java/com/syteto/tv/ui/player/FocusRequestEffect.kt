/*
 * Requests initial focus once, on first composition, after waiting one frame; any exception thrown
 * by the request is swallowed.
 */
package com.syteto.tv.ui.player

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.withFrameNanos
import androidx.compose.ui.focus.FocusRequester

@Composable
private fun FocusRequestEffect(initialFocusRequester: FocusRequester) {
    LaunchedEffect(Unit) {
        withFrameNanos { }
        runCatching { initialFocusRequester.requestFocus() }
    }
}
