package com.syteto.tv.ui.livetv

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.snapshotFlow
import com.syteto.tv.data.LiveChannel

internal suspend fun ChannelListScrollEffect(
    channelListState: LazyListState, isSearchingActive: Boolean, hasMore: Boolean, isLoadingChannels: Boolean, channelLoadError: Boolean,
    displayedChannels: List<LiveChannel>, onLoadMore: () -> Unit
) {
    snapshotFlow { channelListState.layoutInfo.visibleItemsInfo.lastOrNull()?.index ?: 0 }
        .collect { lastVisible ->
            if (lastVisible >= displayedChannels.size - 6 && hasMore && !isLoadingChannels && !isSearchingActive && !channelLoadError) onLoadMore()
        }
}
