package com.syteto.tv.ui.browse

import androidx.compose.ui.focus.FocusRequester
import kotlinx.coroutines.CoroutineScope

/**
 * Requests focus on [retryFocus]. Any failure is ignored.
 */
internal suspend fun CoroutineScope.retryFocusCoroutine(retryFocus: FocusRequester) {
    // requestFocus throws when the requester is not attached yet; that is swallowed here.
    try {
        retryFocus.requestFocus()
    } catch (e: Throwable) {
        // Failure is ignored.
    }
}
