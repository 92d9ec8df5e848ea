/*
 * Watches the index of the last visible guide row and passes each new value to a
 * ChannelCountWatcher built from hasMore, loading and the view model. Both flags keep the values
 * given at construction.
 */
package com.syteto.tv.ui.epg

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.snapshotFlow
import com.syteto.tv.ui.livetv.LiveTvViewModel2
import kotlinx.coroutines.CoroutineScope

internal class PagingLoadObserver(
    private val listState: LazyListState,
    private val hasMore: Boolean,
    private val loading: Boolean,
    private val pager: LiveTvViewModel2
) {
    suspend fun observe(scope: CoroutineScope) {
        snapshotFlow { observedIndex(listState) }
            .collect(ChannelCountWatcher(hasMore, loading, pager))
    }

    companion object {
        fun observedIndex(listState: LazyListState): Int {
            // When no items are laid out, 0 is reported.
            return listState.layoutInfo.visibleItemsInfo.lastOrNull()?.index ?: 0
        }
    }
}
