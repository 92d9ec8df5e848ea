/*
 * Returns the guide to its top. It scrolls to item 0 when there are channels, waits for the next
 * frame, then requests focus on the first cell, or on the header when the list is empty.
 */
package com.syteto.tv.ui.epg

import com.syteto.tv.data.GuideChannel
import kotlinx.coroutines.CoroutineScope

class ScrollToFirstChannelEffect(
    private val channels: List<GuideChannel>,
    private val listState: androidx.compose.foundation.lazy.LazyListState,
    private val firstCell: androidx.compose.ui.focus.FocusRequester,
    private val headerFocus: androidx.compose.ui.focus.FocusRequester,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        if (channels.isNotEmpty()) {
            listState.scrollToItem(0)
        }
        // Wait one frame before moving focus
        androidx.compose.runtime.withFrameNanos { _: Long -> }
        // runCatching swallows any exception from requestFocus, such as the one thrown when a
        // FocusRequester is not attached to any node.
        runCatching {
            (if (channels.isEmpty()) headerFocus else firstCell).requestFocus()
        }
    }
}
