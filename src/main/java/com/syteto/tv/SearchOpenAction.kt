package com.syteto.tv

import androidx.compose.runtime.MutableState
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.text.input.TextFieldValue

/**
 * The search button's action (ui/auth AuthSearchLambda kind 0): a new search starts empty (no
 * text, results, searched query or load), [open] turns on and the field takes the focus.
 */
class SearchOpenAction(
    val focused: MutableState<*>,
    val query: MutableState<*>,
    val results: MutableState<*>,
    val searchedQuery: MutableState<*>,
    val searching: MutableState<*>,
    val open: MutableState<*>,
    val field: FocusRequester,
) : () -> Unit {
    @Suppress("UNCHECKED_CAST")
    override fun invoke() {
        (query as MutableState<TextFieldValue>).value = TextFieldValue("")
        (results as MutableState<Any?>).value = null
        (searchedQuery as MutableState<String>).value = ""
        (searching as MutableState<Boolean>).value = false
        (open as MutableState<Boolean>).value = true
        field.requestFocus()
    }
}
