/*
 * Focus-change handler whose behaviour is chosen by kind: kind 0 stores 1 in the shared int state
 * when focus arrives, and other kinds pass state and focus to rating-focus functions.
 */
package com.syteto.tv.ui.player

import androidx.compose.runtime.MutableIntState
import androidx.compose.ui.focus.FocusState

class FocusCallback(private val focusState: MutableIntState, private val kind: Int) : (FocusState) -> Any? {
    override fun invoke(fs: FocusState): Any? = when (kind) {
        0 -> {
            // Losing focus leaves the stored value unchanged.
            if (fs.isFocused) focusState.intValue = 1
            Unit
        }
        1 -> applyRatingFocus(focusState, fs)
        else -> onRatingFocusChanged(focusState, fs)
    }
}
