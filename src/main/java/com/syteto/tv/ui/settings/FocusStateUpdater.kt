package com.syteto.tv.ui.settings

import androidx.compose.runtime.MutableState
import androidx.compose.ui.focus.FocusState

/**
 * Focus-change callback that mirrors focus into [state]: kind 2 tracks only `hasFocus`,
 * every other kind tracks `isFocused || hasFocus`.
 */
class FocusStateUpdater(private val state: MutableState<Boolean>, private val kind: Int) : (FocusState) -> Unit {
    override fun invoke(focusState: FocusState) {
        when (kind) {
            // hasFocus is also true while a child of this node holds focus.
            2 -> state.value = focusState.hasFocus
            else -> state.value = focusState.isFocused || focusState.hasFocus
        }
    }
}
