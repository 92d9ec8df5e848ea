package com.syteto.tv.ui.detail

import androidx.compose.runtime.MutableState
import androidx.compose.ui.focus.FocusState

/**
 * Focus callback that stores whether the target or a child has focus.
 *
 * kind 0: calls [onFocused] when the target itself is focused
 * other kinds: calls [onFocused] when the stored flag is true
 */
internal class FocusCallbackHandler(
    private val onFocused: Function0<Unit>,
    private val focusedState: MutableState<Boolean>,
    private val kind: Int,
) : (Any?) -> Unit {

    override fun invoke(p0: Any?): Unit {
        val focusState = p0 as FocusState
        when (kind) {
            0 -> {
                // The stored flag covers focus on a child too, but the callback fires only when
                // the target itself is focused.
                focusedState.value = focusState.isFocused || focusState.hasFocus
                if (focusState.isFocused) onFocused()
            }
            else -> {
                focusedState.value = focusState.isFocused || focusState.hasFocus
                // This fires on every focus event while the target or a child has focus, so it can
                // run many times.
                if (focusedState.value) onFocused()
            }
        }
    }
}
