package com.syteto.tv.ui.auth

import androidx.compose.runtime.MutableState
import androidx.compose.ui.focus.FocusState
import androidx.compose.ui.platform.SoftwareKeyboardController

/**
 * The search field's focus listener (AuthSearchLambda kind 5): [focused] follows the field's
 * focus, and the keyboard is hidden when the field loses it.
 */
class KeyboardFocusLambda(val keyboard: SoftwareKeyboardController?, val focused: MutableState<*>, val kind: Int) : (Any?) -> Unit {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(state: Any?) {
        val isFocused = (state as FocusState).isFocused
        (focused as MutableState<Boolean>).value = isFocused
        if (!isFocused) keyboard?.hide()
    }
}
