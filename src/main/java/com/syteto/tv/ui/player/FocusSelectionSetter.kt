/*
 * Acts as a focus-change callback: each FocusState it receives is checked, and on focus the
 * captured MutableState is set to the held FocusRequester. Losing focus writes nothing, so the
 * state keeps the last focused target.
 */
package com.syteto.tv.ui.player

import androidx.compose.runtime.MutableState
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.FocusState

// Stores `target` into the captured state when the observed element gains focus.
class FocusSelectionSetter(
    @JvmField val target: FocusRequester,
    @JvmField val `$state`: MutableState<Any?>,
    @JvmField val `$kind`: Int,
) : Function1<Any?, Any?> {
    /**
     * Kinds 0, 1 and every other value behave the same way, and an argument that is not a
     * FocusState throws ClassCastException.
     */
    override fun invoke(p1: Any?): Any? = when (`$kind`) {
        0 -> {
            (p1 as FocusState).run {
                if (isFocused) {
                    `$state`.value = target
                }
            }
        }
        1 -> {
            (p1 as FocusState).run {
                if (isFocused) {
                    `$state`.value = target
                }
            }
        }
        else -> {
            (p1 as FocusState).run {
                if (isFocused) {
                    `$state`.value = target
                }
            }
        }
    }
}
