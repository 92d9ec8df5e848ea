package com.syteto.tv.ui.livetv

import androidx.compose.runtime.MutableState
import androidx.compose.ui.text.input.TextFieldValue

/**
 * Clears [fieldValue] if [query] is blank to reset the TextField state.
 */
internal suspend fun ClearBlankQueryAction(
    query: String,
    fieldValue: MutableState<TextFieldValue>,
) {
    // When the text is already empty, no new value is written, so the state does not change and
    // readers are not recomposed.
    if (query.isBlank() && fieldValue.value.text.isNotEmpty()) {
        fieldValue.value = TextFieldValue("")
    }
}

/**
 * Trims [fieldValue].text; calls [onClear] if empty, else passes to [onSearch].
 */
internal suspend fun SearchSubmitAction(
    onClear: () -> Unit,
    onSearch: (String) -> Unit,
    fieldValue: MutableState<TextFieldValue>,
) {
    // Whitespace-only input counts as empty and clears. For example, "  news " is searched as
    // "news".
    val text = fieldValue.value.text.trim()
    if (text.isEmpty()) onClear() else onSearch(text)
}
