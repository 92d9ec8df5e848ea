package com.syteto.tv.ui.player

import androidx.compose.runtime.MutableState
import androidx.compose.ui.focus.FocusState

/**
 * Written from its callers (declared nowhere in the tree): the player's merged focus-change lambda
 * over a remembered flag. NoSourceMessageContent builds kinds 7 to 10 for its two buttons: the flag
 * follows the button's focus (its border, glow and label colour read it).
 */
class PlayerStateLambda(
    val state: MutableState<Boolean>,
    val kind: Int,
) : Function1<FocusState, Unit> {
    override fun invoke(focus: FocusState) {
        state.value = focus.isFocused
    }
}
