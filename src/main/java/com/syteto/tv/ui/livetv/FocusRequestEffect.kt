/*
 * Suspending effect body that delays a focus request on one requester by a frame.
 */
package com.syteto.tv.ui.livetv

import androidx.compose.runtime.withFrameNanos
import androidx.compose.ui.focus.FocusRequester
import kotlinx.coroutines.CoroutineScope

// Waits for the next frame, then requests focus.
class FocusRequestEffect(
    private val entry: FocusRequester,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // Waiting one frame lets the requester's node attach first, since requestFocus can throw
        // when it is not attached.
        withFrameNanos { }
        entry.requestFocus()
    }
}
