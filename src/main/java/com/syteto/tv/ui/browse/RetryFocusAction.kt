package com.syteto.tv.ui.browse

import androidx.compose.ui.focus.FocusRequester
import kotlinx.coroutines.CoroutineScope

/** Requests focus on the retry target, ignoring any failure. */
internal class RetryFocusAction(private val retryFocus: FocusRequester) {
    operator fun invoke(scope: CoroutineScope) {
        // requestFocus throws when the requester is not attached to a node yet, so a failed
        // request is simply dropped.
        runCatching { retryFocus.requestFocus() }
    }
}
