/*
 * Scrolls a lazy list to a row and then gives that row focus through the FocusRequester stored
 * under the row's channel id in rowFocus. It waits two frames between the scroll and the focus
 * request. Any failure during the focus request is swallowed.
 */
package com.syteto.tv.ui.livetv

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.withFrameNanos
import androidx.compose.ui.focus.FocusRequester
import com.syteto.tv.data.ChannelEntry
import kotlinx.coroutines.CoroutineScope

object ScrollToRowFocus {
    suspend fun CoroutineScope.scrollToRowFocus(
        index: Int,
        rows: List<ChannelEntry>,
        listState: LazyListState,
        rowFocus: MutableMap<String, FocusRequester>
    ) {
        // With 5 rows, an index of 5 or of -1 returns here before any scroll.
        if (index < 0 || index >= rows.size) return
        listState.scrollToItem(index)
        // Let the list lay out the scrolled row before asking it for focus.
        repeat(2) {
            withFrameNanos { }
        }
        try {
            val key = rows[index].channel.id
            // If the row has no requester yet, a new one is stored in rowFocus.
            val focus = rowFocus.getOrPut(key) { FocusRequester() }
            focus.requestFocus()
        } catch (e: Throwable) {
        }
    }
}
