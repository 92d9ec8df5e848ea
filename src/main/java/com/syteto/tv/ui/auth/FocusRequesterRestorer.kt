/*
 * Asks a stored focus requester for focus and discards any failure, so restore never throws.
 */
package com.syteto.tv.ui.auth

import androidx.compose.ui.focus.FocusRequester
import kotlinx.coroutines.CoroutineScope

class FocusRequesterRestorer(
    private val backFocusRequester: FocusRequester,
) {
    suspend fun restore(scope: CoroutineScope) {
        runCatching {
            backFocusRequester.requestFocus()
        }
    }
}
