/*
 * Suspending effect that waits one frame, then asks the close FocusRequester for focus, discarding
 * any exception the request throws.
 */
package com.syteto.tv.ui.detail

import androidx.compose.runtime.withFrameNanos
import androidx.compose.ui.focus.FocusRequester
import kotlinx.coroutines.CoroutineScope

class CloseFocusEffect(private val closeFocus: FocusRequester) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // Waits for the next frame before requesting focus.
        withFrameNanos { }
        runCatching { closeFocus.requestFocus() }
    }
}
