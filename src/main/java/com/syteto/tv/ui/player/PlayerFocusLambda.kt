/*
 * Applies focus rules to FocusProperties: the mode fixed at construction picks one of three
 * helpers, each given both requesters, and returns that helper's result.
 */
package com.syteto.tv.ui.player

import androidx.compose.ui.focus.FocusProperties
import androidx.compose.ui.focus.FocusRequester

class PlayerFocusLambda(
    val firstTarget: FocusRequester,
    val secondTarget: FocusRequester,
    val mode: Int
) : (FocusProperties) -> Any? {
    override fun invoke(properties: FocusProperties): Any? {
        return when (mode) {
            0 -> focusPlayerControls(firstTarget, secondTarget, properties)
            1 -> setFocusOrder(firstTarget, secondTarget, properties)
            2 -> handleControlsFocusMove(firstTarget, secondTarget, properties)
            else -> {
                // Any mode other than 0, 1 or 2 calls g with the first requester and a with the
                // second, then returns Unit.
                properties.g(firstTarget)
                properties.a(secondTarget)
                Unit
            }
        }
    }
}
