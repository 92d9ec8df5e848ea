package com.syteto.tv.ui.auth

import androidx.compose.ui.focus.FocusProperties
import androidx.compose.ui.focus.FocusRequester

/** The search button's focus properties (AuthSearchLambda kind 9): Down goes to [target]. */
class FocusRequesterLambda(val target: FocusRequester, val kind: Int) : (Any?) -> Unit {
    override fun invoke(properties: Any?) {
        (properties as FocusProperties).down = target
    }
}
