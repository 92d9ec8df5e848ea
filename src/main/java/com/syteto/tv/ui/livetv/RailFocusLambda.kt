package com.syteto.tv.ui.livetv

class RailFocusLambda(
    val index: Int,
    val railsSize: Int,
) : Function1<androidx.compose.ui.focus.u_2, Unit> {
    override operator fun invoke(p1: androidx.compose.ui.focus.u_2) {
        val focusProperties = p1
        // Only the last rail gets this focus property; the other rails keep their defaults.
        if (index == railsSize - 1) {
            focusProperties.e(androidx.compose.ui.focus.C_2.c)
        }
    }
}
