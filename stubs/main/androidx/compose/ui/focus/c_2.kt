// O2 stand-in for R8's merged focus modifier facades `androidx.compose.ui.focus.c_2`.
package androidx.compose.ui.focus

import androidx.compose.ui.Modifier

object c_2 {
    /** modifier.focusRequester(requester) */
    @JvmStatic
    fun l(modifier: Modifier, requester: FocusRequester): Modifier = modifier.focusRequester(requester)

    /** modifier.onFocusChanged(onFocusChanged) */
    @JvmStatic
    fun w(modifier: Modifier, onFocusChanged: (FocusState) -> Unit): Modifier = modifier.onFocusChanged(onFocusChanged)

    /** requester.requestFocus() (its JVM name is mangled, so Java callers come here) */
    @JvmStatic
    fun b(requester: FocusRequester): Boolean = requester.requestFocus()

    /** modifier.focusProperties(scope) */
    @JvmStatic
    fun j(modifier: Modifier, scope: (FocusProperties) -> Unit): Modifier = modifier.focusProperties { scope(this) }
}
