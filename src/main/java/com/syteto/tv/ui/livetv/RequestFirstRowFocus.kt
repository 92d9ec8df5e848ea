/*
 * Requests focus from firstRowFocus and swallows any Throwable, so a failed request never reaches
 * the caller.
 */
package com.syteto.tv.ui.livetv

import androidx.compose.ui.focus.FocusRequester
import kotlinx.coroutines.CoroutineScope

object RequestFirstRowFocus {
    fun CoroutineScope.requestFocus(firstRowFocus: FocusRequester) {
        try {
            firstRowFocus.requestFocus()
        } catch (e: Throwable) {
        }
    }
}
