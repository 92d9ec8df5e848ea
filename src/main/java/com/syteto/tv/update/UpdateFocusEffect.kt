package com.syteto.tv.update

import androidx.compose.runtime.MutableState
import androidx.compose.ui.focus.FocusRequester
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/**
 * The update dialog's focus effect (ContentLambda's last kind keys it on the phase): each time the
 * phase changes, Install now takes the focus at the prompt (runPromptFocus, the coroutine's body).
 * [completion] is the compiled coroutine's continuation, which its caller passes null.
 */
class UpdateFocusEffect(
    private val phase: MutableState<String>,
    private val firstFocus: FocusRequester,
    @Suppress("unused") private val completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = runPromptFocus(phase, firstFocus)
}
