/*
 * Writes into one shared state holder a value derived from a single callback argument, with the
 * derivation chosen by the constructor index. Most indices treat the argument as a focus state and
 * store isFocused || hasFocus. A few store a string, a boolean, a value taken from layout
 * coordinates, or a navigation destination. Every branch returns Unit, and a wrong argument type
 * fails at the cast with ClassCastException.
 */
package com.syteto.tv.ui.auth

import androidx.compose.runtime.p0_2
import androidx.compose.ui.focus.K_2
import com.syteto.tv.data.LiveEventCard
import com.syteto.tv.ui.browse.BrowseScreenKt
import com.syteto.tv.ui.components.NavDestination

class FocusStateSetter(private val state: p0_2, private val index: Int) : Function1<Any?, Any?> {

    /**
     * Only state reaches the primary constructor, paired with index 16, so instances built this
     * way always take the layout-coordinates branch.
     */
    constructor(
        event: LiveEventCard,
        position: Int,
        extra: Int,
        offset: U.c_2,
        scale: Float,
        state: p0_2,
    ) : this(state, 16)

    override fun invoke(p1: Any?): Any? {
        when (index) {
            // Indices 0 and 1 store the argument string unchanged.
            0 -> { state.value = p1 as String; return Unit }
            1 -> { state.value = p1 as String; return Unit }
            2 -> {
                // The string goes through l_2.F0 together with 32, and that result is stored
                // instead of the raw input.
                val updated = kotlin.text.l_2.F0(32, p1 as String)
                state.value = updated; return Unit
            }
            3 -> {
                // Focused or containing focus gives true; for example, isFocused false with
                // hasFocus true still stores true.
                val focusState = (p1 as K_2)
                state.value = focusState.isFocused || focusState.hasFocus; return Unit
            }
            4 -> {
                val focusState = (p1 as K_2)
                state.value = focusState.isFocused || focusState.hasFocus; return Unit
            }
            5 -> {
                val focusState = (p1 as K_2)
                state.value = focusState.isFocused || focusState.hasFocus; return Unit
            }
            6 -> {
                val focusState = (p1 as K_2)
                state.value = focusState.isFocused || focusState.hasFocus; return Unit
            }
            7 -> {
                val focusState = (p1 as K_2)
                state.value = focusState.isFocused || focusState.hasFocus; return Unit
            }
            8 -> {
                val focusState = (p1 as K_2)
                state.value = focusState.isFocused || focusState.hasFocus; return Unit
            }
            9 -> {
                val focusState = (p1 as K_2)
                state.value = focusState.isFocused || focusState.hasFocus; return Unit
            }
            10 -> {
                // The boolean is stored as-is, so false clears the flag.
                val nextFocus = (p1 as Boolean); state.value = nextFocus; return Unit
            }
            11 -> {
                val focusState = (p1 as K_2)
                // Only isFocused counts here, and no path writes false, so once focus arrives the
                // state stays true after focus leaves.
                if (focusState.isFocused) { val col = BrowseScreenKt.INITIAL_INDEX; state.value = true }; return Unit
            }
            12 -> {
                val focusState = (p1 as K_2)
                state.value = focusState.isFocused || focusState.hasFocus; return Unit
            }
            13 -> {
                val focusState = (p1 as K_2)
                state.value = focusState.isFocused || focusState.hasFocus; return Unit
            }
            14 -> {
                val focusState = (p1 as K_2)
                state.value = focusState.isFocused || focusState.hasFocus; return Unit
            }
            15 -> {
                val focusState = (p1 as K_2)
                state.value = focusState.isFocused || focusState.hasFocus; return Unit
            }
            // Stores U.l_2 applied to the coordinates' N() result; this is the branch the
            // secondary constructor fixes.
            16 -> { val coords = (p1 as androidx.compose.ui.layout.u_2); state.value = U.l_2(coords.N()); return Unit }
            17 -> {
                val focusState = (p1 as K_2)
                state.value = focusState.isFocused || focusState.hasFocus; return Unit
            }
            18 -> {
                val focusState = (p1 as K_2)
                state.value = focusState.isFocused || focusState.hasFocus; return Unit
            }
            19 -> {
                val focusState = (p1 as K_2)
                state.value = focusState.isFocused || focusState.hasFocus; return Unit
            }
            20 -> {
                val focusState = (p1 as K_2)
                state.value = focusState.isFocused || focusState.hasFocus; return Unit
            }
            21 -> {
                val focusState = (p1 as K_2)
                state.value = focusState.isFocused || focusState.hasFocus; return Unit
            }
            // Only true sets the destination to Settings; false leaves the current destination in
            // place.
            22 -> { val boolValue = (p1 as Boolean); if (boolValue) state.value = NavDestination.Settings; return Unit }
            23 -> {
                val focusState = (p1 as K_2)
                state.value = focusState.isFocused || focusState.hasFocus; return Unit
            }
            24 -> {
                val focusState = (p1 as K_2)
                state.value = focusState.isFocused || focusState.hasFocus; return Unit
            }
            25 -> {
                val focusState = (p1 as K_2)
                state.value = focusState.isFocused || focusState.hasFocus; return Unit
            }
            26 -> {
                val focusState = (p1 as K_2)
                state.value = focusState.isFocused || focusState.hasFocus; return Unit
            }
            27 -> {
                val focusState = (p1 as K_2)
                state.value = focusState.isFocused || focusState.hasFocus; return Unit
            }
            28 -> {
                val focusState = (p1 as K_2)
                state.value = focusState.isFocused || focusState.hasFocus; return Unit
            }
            else -> {
                // Indices above 28, and negative ones, also apply the focus rule, so they need a
                // focus-state argument.
                val focusState = (p1 as K_2)
                state.value = focusState.isFocused || focusState.hasFocus; return Unit
            }
        }
    }
}
