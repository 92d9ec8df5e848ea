/*
 * Keeps a text field in step with search state, showing the live voice partial while listening and
 * the query otherwise.
 */
package com.syteto.tv.ui.search

import androidx.compose.runtime.MutableState
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.input.TextFieldValue

private fun syncFieldValue(state: SearchUiState, fieldValue: MutableState<TextFieldValue>) {
    val visibleText = when {
        state.voicePartial != null && state.voicePhase == VoiceInputState.Listening -> state.voicePartial
        else -> state.query
    }
    // The field is written only when its text changes, so the cursor stays put; a new text puts
    // the cursor at its end, e.g. "cat" gives TextRange(3).
    if (fieldValue.value.text != visibleText) {
        fieldValue.value = TextFieldValue(visibleText, TextRange(visibleText.length))
    }
}
