/*
 * Waits for the next frame, then asks the back requester for focus, ignoring any failure, and
 * scrolls that element into view.
 */
package com.syteto.tv.ui.upgrade

import androidx.compose.foundation.relocation.BringIntoViewRequester
import androidx.compose.runtime.withFrameNanos
import androidx.compose.ui.focus.FocusRequester

internal class BackFocusRestorer(
    private val backIntoView: BringIntoViewRequester,
    private val backFocus: FocusRequester,
) {
    suspend fun restore() {
        withFrameNanos {}
        runCatching { backFocus.requestFocus() }
        backIntoView.bringIntoView()
    }
}
