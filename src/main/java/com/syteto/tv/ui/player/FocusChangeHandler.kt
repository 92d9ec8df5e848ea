/*
 * Builds focus-change callbacks over a shared index and focused flag: one resets the index to zero
 * on gaining focus, the other hands each change to updateFocusState.
 */
package com.syteto.tv.ui.player

import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.ui.focus.FocusState

internal fun resetIndexOnFocus(
    index: MutableIntState,
    focused: MutableState<Boolean>
): (FocusState) -> Unit = { focusState ->
    if (focusState.isFocused) {
        index.intValue = 0
        focused.value = true
    }
}

internal fun forwardFocusChange(
    index: MutableIntState,
    focused: MutableState<Boolean>
): (FocusState) -> Unit = { focusState ->
    updateFocusState(index, focused, focusState)
}
