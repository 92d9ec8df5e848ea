/*
 * Runs onAction when the argument passes the check chosen by variant; any other variant runs it
 * unconditionally.
 */
package com.syteto.tv.ui.auth

import androidx.compose.ui.focus.FocusState

class KeyboardActionHandler(
    val onAction: () -> Unit,
    val variant: Int,
) : Function1<Any?, Any?> {
    override fun invoke(p1: Any?): Any? {
        when (variant) {
            1 -> if ((p1 as Int) == 0) onAction()
            2 -> if ((p1 as Int) == 1) onAction()
            5 -> if ((p1 as FocusState).isFocused) onAction()
            // Variant 6 also fires when only a descendant holds focus.
            6 -> if ((p1 as FocusState).let { it.isFocused || it.hasFocus }) onAction()
            else -> onAction()
        }
        return Unit
    }
}
