package com.syteto.tv.ui.components

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.withFrameNanos

@Composable
internal fun InitialFocusRequest(focus: androidx.compose.ui.focus.FocusRequester) {
    LaunchedEffect(Unit) {
        // Wait one frame so the target is attached before focus is requested.
        withFrameNanos { }
        // An unattached requester throws here; failure is swallowed and focus stays put.
        runCatching { focus.requestFocus() }
    }
}
