/*
 * Feeds the last visible row index of a lazy list to LiveTvScrollNearEndCollector. The collector
 * also gets the hasMore flag and channel list fixed at construction, and decides when to call
 * onLoadMore.
 */
package com.syteto.tv.ui.livetv

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.snapshotFlow
import com.syteto.tv.data.LiveChannel2 as LiveChannel

class LoadMoreWatcher(
    private val rowsState: LazyListState,
    private val hasMore: Boolean,
    private val channels: List<LiveChannel>,
    private val onLoadMore: () -> Unit
) {
    suspend fun watch() {
        // snapshotFlow skips equal indices; watch suspends until its coroutine is cancelled.
        snapshotFlow { lastVisibleIndex(rowsState) }.collect(
            LiveTvScrollNearEndCollector(hasMore, channels, onLoadMore)
        )
    }

    companion object {
        // Index of the last laid-out row, or 0 when nothing is visible.
        fun lastVisibleIndex(state: LazyListState): Int =
            state.layoutInfo.visibleItemsInfo.lastOrNull()?.index ?: 0
    }
}
