/*
 * Relays a focus or keyboard event to the software keyboard, with branch deciding how to read the
 * argument: 0 to 2 take a Boolean focus flag, 3 and 4 take an IME action scope and hide the
 * keyboard, and any other value takes a Compose FocusState.
 */
package com.syteto.tv.ui.auth

import androidx.compose.foundation.text.KeyboardActionScope
import androidx.compose.runtime.MutableState
import androidx.compose.ui.focus.FocusState
import androidx.compose.ui.platform.SoftwareKeyboardController
import com.syteto.tv.ui.livetv.LiveTvComposables

class AuthFocusHandler(
    val keyboardController: SoftwareKeyboardController?,
    val focusState: MutableState<Boolean>,
    val branch: Int,
) : (Any?) -> Unit {
    override fun invoke(p1: Any?) {
        when (branch) {
            0, 1, 2 -> {
                val focused = p1 as Boolean
                focusState.value = focused
                if (focused) {
                    keyboardController?.show()
                }
            }
            3, 4 -> {
                p1 as KeyboardActionScope
                LiveTvComposables.setBoolean(focusState, false)
                keyboardController?.hide()
            }
            else -> {
                val state = p1 as FocusState
                // The field counts as focused when it or any child holds focus, but the keyboard
                // is shown only when the field itself is focused.
                focusState.value = state.isFocused || state.hasFocus
                if (state.isFocused) {
                    keyboardController?.show()
                }
            }
        }
    }
}
