package com.syteto.tv.ui.components

import androidx.compose.ui.focus.FocusRequester
import com.syteto.tv.ui.player.primaryActionFocus

/**
 * Focus callback holding one [FocusRequester]; [kind] selects what runs:
 *
 *   kind 0, 2, 3 → request focus, false when there is no target or the request throws
 *   kind 1       → request focus, false when the target is missing or the request throws
 *   kind 4       → request focus and return Unit
 *   otherwise    → [primaryActionFocus] on the target
 */
class FocusRunner(
    private val target: FocusRequester?,
    private val kind: Int,
) : () -> Any? {
    /**
     * Kinds 0, 2 and 3 behave identically: a null target gives false without calling anything.
     */
    override fun invoke(): Any? = when (kind) {
        0 -> target != null && runCatching { target!!.requestFocus() }.isSuccess
        // The only null check is the !! inside runCatching, so a missing target also yields false.
        1 -> runCatching { target!!.requestFocus(); true }.isSuccess
        2 -> target != null && runCatching { target!!.requestFocus() }.isSuccess
        3 -> target != null && runCatching { target!!.requestFocus() }.isSuccess
        // Unlike the other kinds, a null target or a failing request throws here instead of
        // returning.
        4 -> {
            target!!.requestFocus()
            Unit
        }
        else -> target.primaryActionFocus()
    }
}
