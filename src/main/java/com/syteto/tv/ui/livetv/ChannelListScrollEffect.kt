/*
 * Watches the lazy channel list and calls onLoadMore when the last visible row comes within six
 * rows of the end, unless a search, a load or an error is active.
 */
@file:JvmName("ChannelListScrollEffect")

package com.syteto.tv.ui.livetv

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.snapshotFlow
import com.syteto.tv.data.LiveChannel

internal suspend fun ChannelListScrollEffect(
    channelListState: LazyListState, isSearchingActive: Boolean, hasMore: Boolean, isLoadingChannels: Boolean, channelLoadError: Boolean,
    displayedChannels: List<LiveChannel>, onLoadMore: () -> Unit
) {
    // snapshotFlow emits only when the index changes. With 50 channels, index 44 or later triggers
    // a load. The list and flags are the values passed in, not reread.
    snapshotFlow { visibleItemIndex(channelListState) }
        .collect { lastVisible ->
            if (lastVisible >= displayedChannels.size - 6 && hasMore && !isLoadingChannels && !isSearchingActive && !channelLoadError) onLoadMore()
        }
}

/** The last laid-out row's index, or 0 when nothing is visible (the snapshot the effect watches). */
fun visibleItemIndex(state: LazyListState): Int = state.layoutInfo.visibleItemsInfo.lastOrNull()?.index ?: 0
