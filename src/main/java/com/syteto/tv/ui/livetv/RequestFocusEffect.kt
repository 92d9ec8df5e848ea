package com.syteto.tv.ui.livetv

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.withFrameNanos
import androidx.compose.ui.focus.FocusRequester
import kotlinx.coroutines.CoroutineScope

/**
 * Moves focus to a programme cell.
 *
 * - [holdIfVisible] skip scrolling when the row is already visible.
 * - [listState]     list state scrolled to [rowIndex] so the cell is laid out.
 * - [rowIndex]      index of the row in the list.
 * - [requests]      focus requesters by cell key; a missing one is created.
 * - [cell]          the grid slot to focus.
 * - [row]           the row holding the cell.
 */
suspend fun CoroutineScope.requestFocusEffect(
    holdIfVisible: Boolean,
    listState: LazyListState,
    rowIndex: Int,
    requests: MutableMap<String, FocusRequester>,
    cell: ProgrammeCell,
    row: LiveTvRow,
) {
    // With holdIfVisible set, the scroll is skipped only when rowIndex is already visible;
    // otherwise it always scrolls.
    if (holdIfVisible) {
        if (!LiveTvLayout.isItemVisible(listState.layoutInfo, rowIndex)) {
            listState.scrollToItem(rowIndex)
        }
    } else {
        listState.scrollToItem(rowIndex)
    }

    // Wait two frames so the row is laid out before focus is requested.
    repeat(2) { withFrameNanos { } }

    // The key lookup sits inside the try too, so a throw from it is ignored as well.
    try {
        val cellKey = cell.cacheKeyFor(row.channel.channel.id)
        // A missing requester is stored under the key, so later requests for this cell reuse it.
        val fr = requests.getOrPut(cellKey) { FocusRequester() }
        fr.requestFocus()
    } catch (_: Throwable) {
        // A failed focus request is ignored.
    }
}
