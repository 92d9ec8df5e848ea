/*
 * Routes one callback argument by the index fixed at construction. Indices 0 to 3 write a derived
 * value into the shared state holder and pass a value to the wrapped callback. Higher indices hand
 * the callback, the state and the focus argument to player-package functions and return whatever
 * those return.
 */
package com.syteto.tv.ui.auth

import androidx.compose.runtime.p0_2
import androidx.compose.ui.focus.K_2
import com.syteto.tv.ui.player.onPlayerScreenEnter
import com.syteto.tv.ui.player.onSwitchSourceFocusChanged
import com.syteto.tv.ui.player.onTransportFocusChanged
import com.syteto.tv.ui.player.scrubBar
import com.syteto.tv.ui.player.settingsRow
import com.syteto.tv.ui.player.showQueueItem

class AuthCallbackHandler(
    private val callback: Function1<Any?, Any?>,
    private val state: p0_2,
    private val index: Int,
) : Function1<Any?, Any?> {

    override fun invoke(p1: Any?): Any? {
        when (index) {
            // The callback receives the error string before the state is cleared to null; every
            // other branch writes the state first and calls the callback after.
            0 -> { val error = (p1 as String); callback(error); state.value = null; return Unit }
            1 -> {
                val focusState = (p1 as K_2)
                state.value = focusState.hasFocus; callback(focusState.hasFocus); return Unit
            }
            2 -> {
                val focusState = (p1 as K_2)
                // Unlike index 1, isFocused alone is enough to make this true.
                val result = focusState.isFocused || focusState.hasFocus
                state.value = result; callback(result); return Unit
            }
            3 -> { val chromeVisible = (p1 as Boolean); state.value = chromeVisible; callback(chromeVisible); return Unit }
            4 -> { return onTransportFocusChanged(callback, state, p1 as K_2) }
            5 -> { return scrubBar(callback, state, p1 as K_2) }
            6 -> { return settingsRow(callback, state, p1 as K_2) }
            7 -> { return onSwitchSourceFocusChanged(callback, state, p1 as K_2) }
            else -> { return showQueueItem(callback, state, p1 as K_2) }
        }
    }
}
