/*
 * Adapts one callback to several event types, choosing the conversion by the mode fixed at
 * construction. Focus states become booleans, a nav item becomes its destination, and a channel or
 * boolean passes through unchanged. Modes 5 to 7 delegate to player helpers and return their
 * result. The other modes return Unit.
 */
package com.syteto.tv.ui.auth

import androidx.compose.ui.focus.FocusState
import com.syteto.tv.data.LiveChannel
import com.syteto.tv.ui.components.NavItem
import com.syteto.tv.ui.player.createActiveHolder
import com.syteto.tv.ui.player.onControlsFocusEnter
import com.syteto.tv.ui.player.playerControlsFocus

class FocusAndSelectAdapter(
    private val callback: (Any?) -> Any?,
    private val mode: Int,
) : (Any?) -> Any? {
    /**
     * If the argument's type does not match the mode, the cast throws before the callback runs.
     */
    override fun invoke(p1: Any?): Any? =
        when (mode) {
            0 -> { val it = p1 as FocusState; callback(it.isFocused || it.hasFocus); Unit }
            1 -> { val it = p1 as FocusState; callback(it.hasFocus); Unit }
            2 -> { val it = p1 as NavItem; callback(it.destination); Unit }
            3 -> { val it = p1 as LiveChannel; callback(it); Unit }
            4 -> { val it = p1 as FocusState; callback(it.isFocused || it.hasFocus); Unit }
            5 -> onControlsFocusEnter(callback, p1 as FocusState)
            6 -> playerControlsFocus(callback, p1 as FocusState)
            7 -> createActiveHolder(callback, p1 as androidx.compose.runtime.Q_2)
            else -> { val it = p1 as Boolean; callback(it); Unit }
        }
}
