/*
 * Launches a coroutine in the receiver scope that asks RequestSearchFocus to focus the target, so
 * callers need not suspend.
 */
package com.syteto.tv.ui.livetv

import androidx.compose.ui.focus.FocusRequester
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal fun CoroutineScope.SearchFocusRequest(
    target: FocusRequester
) {
    launch {
        with(RequestSearchFocus) { requestFocus(target) }
    }
}
