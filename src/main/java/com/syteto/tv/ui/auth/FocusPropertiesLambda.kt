/*
 * Builds one function object whose kind, fixed at construction, selects the focus rule it applies.
 * Most kinds pass the stored requester to a one-letter method of the FocusProperties argument.
 * Kind 15 turns an item index into a Modifier, and kinds 16 and 17 hand off to PlayerScreenKt.
 */
package com.syteto.tv.ui.auth

import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusProperties
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.c_2
import com.syteto.tv.ui.player.PlayerScreenKt

// focusProperties lambdas (and one conditional modifier), picked by kind.
class FocusPropertiesLambda(
    val requester: FocusRequester?,
    val kind: Int,
) : (Any?) -> Any {
    /**
     * Every kind except 14 and 20 dereferences requester with !!, so a null requester there
     * throws; any kind above 20 reaches the else branch.
     */
    override fun invoke(p1: Any?): Any = when (kind) {
        0 -> (p1 as FocusProperties).a(requester!!)
        1 -> (p1 as FocusProperties).g(requester!!)
        2 -> (p1 as FocusProperties).i(requester!!)
        3, 4, 5, 6, 7, 8, 9 -> (p1 as FocusProperties).i(requester!!)
        10 -> (p1 as FocusProperties).a(requester!!)
        11, 12 -> (p1 as FocusProperties).g(requester!!)
        13 -> (p1 as FocusProperties).e(requester!!)
        // Here and for kind 20, a null requester makes the call a no-op that returns Unit.
        14 -> requester?.let { (p1 as FocusProperties).b(it) } ?: Unit
        // Only the item at index 1 gets the requester attached.
        15 -> if (p1 as Int == 1) c_2.l(Modifier, requester!!) else Modifier
        16 -> PlayerScreenKt.configureFocus(requester!!, p1 as FocusProperties)
        17 -> PlayerScreenKt.configureSecondaryFocus(requester!!, p1 as FocusProperties)
        18 -> (p1 as FocusProperties).a(requester!!)
        19 -> (p1 as FocusProperties).g(requester!!)
        20 -> requester?.let { (p1 as FocusProperties).e(it) } ?: Unit
        else -> (p1 as FocusProperties).e(requester!!)
    }
}
