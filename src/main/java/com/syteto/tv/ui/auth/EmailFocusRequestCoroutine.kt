package com.syteto.tv.ui.auth

import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.platform.SoftwareKeyboardController
import kotlinx.coroutines.CoroutineScope

class EmailFocusRequestCoroutine(
    private val keyboard: SoftwareKeyboardController?,
    private val emailFocusRequester: FocusRequester,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(p1: CoroutineScope) {
        // The requester may not be attached yet; a failed request is ignored
        runCatching { emailFocusRequester.requestFocus() }
        // The keyboard is shown after the focus request, and still opens when that request failed.
        keyboard?.show()
    }
}
