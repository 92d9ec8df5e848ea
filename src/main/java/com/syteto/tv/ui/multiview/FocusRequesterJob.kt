/*
 * Requests focus once on the requester, ignoring any exception it throws.
 */
package com.syteto.tv.ui.multiview

import androidx.compose.ui.focus.FocusRequester
import kotlinx.coroutines.CoroutineScope

internal fun CoroutineScope.focusRequesterJob(focusRequester: FocusRequester) {
    runCatching { focusRequester.requestFocus() }
}
