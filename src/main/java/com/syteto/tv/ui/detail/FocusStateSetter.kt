package com.syteto.tv.ui.detail

import androidx.compose.runtime.MutableState
import androidx.compose.ui.focus.FocusState

/**
 * Shared callback that writes its argument, or a flag derived from it, into [state].
 *
 * kind 2, 15: stores the Boolean argument
 * kind 13, 24: stores the String argument
 * kind 17: stores FocusState.hasFocus
 * kind 23: stores FocusState.isFocused
 * any other kind: stores isFocused || hasFocus
 */
internal class FocusStateSetter(
    private val state: MutableState<Any?>,
    private val kind: Int,
) : (Any?) -> Unit {

    override fun invoke(p0: Any?) {
        when (kind) {
            // A null or non-Boolean argument makes the cast throw.
            2, 15 -> state.value = p0 as Boolean
            // Kind 13 accepts null; kind 24 casts to non-null String and throws on null.
            13 -> state.value = p0 as String?
            17 -> state.value = (p0 as FocusState).hasFocus
            23 -> state.value = (p0 as FocusState).isFocused
            24 -> state.value = p0 as String
            else -> {
                // Any kind not listed falls here, so its argument must be a FocusState.
                val fs = p0 as FocusState
                state.value = fs.isFocused || fs.hasFocus
            }
        }
    }
}
