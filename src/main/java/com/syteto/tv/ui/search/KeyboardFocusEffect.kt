package com.syteto.tv.ui.search

import androidx.compose.runtime.withFrameNanos
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.platform.SoftwareKeyboardController

private suspend fun keyboardFocusEffect(
    state: SearchUiState,
    keyboard: SoftwareKeyboardController?,
    resultFocusRequester: FocusRequester,
    focusRequester: FocusRequester,
) {
    // With results on screen, move focus to them after the next frame; otherwise fall back to the field.
    if (state.query.isNotBlank() && state.results.isNotEmpty()) {
        // Waits one frame so the results are laid out before they are asked for focus.
        withFrameNanos { }
        // requestFocus throws when the requester isn't attached. On failure, focus falls back to
        // the field.
        if (runCatching { resultFocusRequester.requestFocus() }.isSuccess) return
    }
    runCatching { focusRequester.requestFocus() }
    keyboard?.hide()
}
