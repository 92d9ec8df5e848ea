/*
 * Implements one Function1 callback whose behaviour is chosen by the integer kind fixed at
 * construction. Most kinds take a FocusState and store a Boolean that is true while the element or
 * one of its descendants holds focus, but kind 11 stores only the element's own focus. Kind 15
 * takes a String, kinds 27 and 28 take a TextFieldValue, and kinds 3 and 4 pass the state and
 * argument to other functions and return their result. Every other branch returns Unit, and an
 * argument of the wrong type for the kind throws ClassCastException.
 */
package com.syteto.tv.ui.player

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.DisposableEffectScope
import androidx.compose.ui.focus.FocusState
import androidx.compose.ui.text.input.TextFieldValue

// Shared callback that writes focus or text input into a captured state; `$kind` selects the variant.
class FocusStateSetter(
    @JvmField val `$state`: MutableState<Any?>,
    @JvmField val `$kind`: Int,
) : Function1<Any?, Any?> {
    /**
     * The kind is read on every call, and values outside 0 to 28 fall through to the else branch,
     * which treats them as focus events.
     */
    override fun invoke(p1: Any?): Any? = when (`$kind`) {
        0 -> {
            (p1 as FocusState).run {
                // The state is written on every event, gained or lost, so the Boolean stays in
                // step with focus; for example, a child gaining focus sets true through hasFocus.
                `$state`.value = isFocused || hasFocus
            }
        }
        1 -> {
            (p1 as FocusState).run {
                `$state`.value = isFocused || hasFocus
            }
        }
        2 -> {
            (p1 as FocusState).run {
                `$state`.value = isFocused || hasFocus
            }
        }
        // The argument here is a DisposableEffectScope, not a focus event, and whatever
        // bindControlsEffect returns becomes the result of invoke.
        3 -> (bindControlsEffect(`$state`, p1 as DisposableEffectScope))
        // The FocusState goes to ratingChoiceFocus unchanged, together with the state, and this
        // branch writes nothing itself.
        4 -> (ratingChoiceFocus(`$state`, p1 as FocusState))
        5 -> {
            (p1 as FocusState).run {
                `$state`.value = isFocused || hasFocus
            }
        }
        6 -> {
            (p1 as FocusState).run {
                `$state`.value = isFocused || hasFocus
            }
        }
        7 -> {
            (p1 as FocusState).run {
                `$state`.value = isFocused || hasFocus
            }
        }
        8 -> {
            (p1 as FocusState).run {
                `$state`.value = isFocused || hasFocus
            }
        }
        9 -> {
            (p1 as FocusState).run {
                `$state`.value = isFocused || hasFocus
            }
        }
        10 -> {
            (p1 as FocusState).run {
                `$state`.value = isFocused || hasFocus
            }
        }
        11 -> {
            (p1 as FocusState).run {
                // Only the element's own focus counts here, so focus moving to a child sets false.
                `$state`.value = isFocused
            }
        }
        12 -> {
            (p1 as FocusState).run {
                `$state`.value = isFocused || hasFocus
            }
        }
        13 -> {
            (p1 as FocusState).run {
                `$state`.value = isFocused || hasFocus
            }
        }
        14 -> {
            (p1 as FocusState).run {
                `$state`.value = isFocused || hasFocus
            }
        }
        15 -> {
            // Text input is capped at 24 characters.
            (p1 as String).run {
                // A 25-character string is ignored and the state keeps its previous text, so input
                // beyond the cap is dropped rather than truncated.
                if (length <= 24) {
                    `$state`.value = p1
                }
            }
        }
        16 -> {
            (p1 as FocusState).run {
                `$state`.value = isFocused || hasFocus
            }
        }
        17 -> {
            (p1 as FocusState).run {
                `$state`.value = isFocused || hasFocus
            }
        }
        18 -> {
            (p1 as FocusState).run {
                `$state`.value = isFocused || hasFocus
            }
        }
        19 -> {
            (p1 as FocusState).run {
                `$state`.value = isFocused || hasFocus
            }
        }
        20 -> {
            (p1 as FocusState).run {
                `$state`.value = isFocused || hasFocus
            }
        }
        21 -> {
            (p1 as FocusState).run {
                `$state`.value = isFocused || hasFocus
            }
        }
        22 -> {
            (p1 as FocusState).run {
                `$state`.value = isFocused || hasFocus
            }
        }
        23 -> {
            (p1 as FocusState).run {
                `$state`.value = isFocused || hasFocus
            }
        }
        24 -> {
            (p1 as FocusState).run {
                `$state`.value = isFocused || hasFocus
            }
        }
        25 -> {
            (p1 as FocusState).run {
                `$state`.value = isFocused || hasFocus
            }
        }
        26 -> {
            (p1 as FocusState).run {
                `$state`.value = isFocused || hasFocus
            }
        }
        27 -> {
            (p1 as TextFieldValue).run {
                // Kinds 27 and 28 store the TextFieldValue value as received, without checks.
                `$state`.value = p1
            }
        }
        28 -> {
            (p1 as TextFieldValue).run {
                `$state`.value = p1
            }
        }
        else -> {
            (p1 as FocusState).run {
                // Unknown kinds share the default focus rule used by most numbered kinds.
                `$state`.value = isFocused || hasFocus
            }
        }
    }
}
