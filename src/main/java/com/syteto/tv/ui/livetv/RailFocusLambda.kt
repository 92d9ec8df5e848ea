/*
 * Only on the last rail (index equals railsSize - 1) is down set to FocusRequester.Cancel, which
 * stops downward focus moves; other rails keep their default focus properties.
 */
package com.syteto.tv.ui.livetv

class RailFocusLambda(
    val index: Int,
    val railsSize: Int,
) : Function1<androidx.compose.ui.focus.FocusProperties, Unit> {
    override operator fun invoke(p1: androidx.compose.ui.focus.FocusProperties) {
        val focusProperties = p1
        if (index == railsSize - 1) {
            focusProperties.down = androidx.compose.ui.focus.FocusRequester.Cancel
        }
    }
}
