/*
 * A focus callback, usable wherever a (FocusState) -> Unit is expected, that launches a scroll
 * back to offset 0 in the given scope.
 */
package com.syteto.tv.ui.detail

import androidx.compose.foundation.ScrollState
import androidx.compose.ui.focus.FocusState
import com.syteto.tv.ui.settings.scrollSettingsToTop
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

// Scrolls the screen back to the top when the observed element gains focus.
class FocusChangeListener(
    val scrollState: ScrollState,
    val scope: CoroutineScope,
    val branch: Int,
) : Function1<FocusState, Unit> {
    override fun invoke(focusState: FocusState) {
        // Branch 0 fires when the element or any descendant holds focus and uses
        // resetDetailScroll. Any other value fires only when the element itself is focused and
        // uses scrollSettingsToTop.
        when (branch) {
            0 -> {
                if (focusState.hasFocus) {
                    if (scrollState.value != 0) {
                        scope.launch { resetDetailScroll(scrollState) }
                    }
                }
            }
            else -> {
                if (focusState.isFocused) {
                    if (scrollState.value != 0) {
                        scope.launch { scrollSettingsToTop(scrollState) }
                    }
                }
            }
        }
    }
}
