/*
 * Requests focus from searchFocus and swallows any Throwable, so a failed request never reaches
 * the caller.
 */
package com.syteto.tv.ui.livetv

import androidx.compose.ui.focus.FocusRequester
import kotlinx.coroutines.CoroutineScope

object RequestSearchFocus {
    fun CoroutineScope.requestFocus(searchFocus: FocusRequester) {
        try {
            searchFocus.requestFocus()
        } catch (e: Throwable) {
        }
    }
}
