package com.syteto.tv.ui.auth

import androidx.compose.runtime.MutableState
import androidx.compose.ui.text.input.TextFieldValue

/**
 * The search field's value change (AuthSearchLambda kind 8): the text goes into [query]; once it
 * is empty the result list goes ([results] null), so the screen shows trending again.
 */
class StateUpdateLambda(val query: MutableState<*>, val results: MutableState<*>, val kind: Int) : (Any?) -> Unit {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(value: Any?) {
        (query as MutableState<TextFieldValue>).value = value as TextFieldValue
        if (value.text.isEmpty()) (results as MutableState<Any?>).value = null
    }
}
