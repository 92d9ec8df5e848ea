package com.syteto.tv.ui.detail

import kotlin.coroutines.coroutineContext
import kotlinx.coroutines.CoroutineScope

class FocusFirstChoiceEffect(
    private val firstChoice: androidx.compose.ui.focus.FocusRequester,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // Wait one frame so the first choice is attached before it takes focus.
        androidx.compose.runtime.withFrameNanos { _: Long -> }
        // runCatching swallows any failure of the focus request, so the effect never throws and
        // focus stays where it was.
        runCatching { firstChoice.requestFocus() }
    }
}
