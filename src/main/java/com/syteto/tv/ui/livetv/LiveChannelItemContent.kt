/*
 * Builds the content lambda a lazy list runs for each live-channel row. For a given index it takes
 * the channel and maps it, through the id selector, to its now/next programmes. It attaches list
 * navigation and hands everything to LiveChannelRow. Reading clock.value inside the composable
 * ties each row's recomposition to that clock state. The long-click callback is remembered per
 * channel and callback.
 */
package com.syteto.tv.ui.livetv

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.unit.Dp
import com.syteto.tv.data.EpgProgram
import com.syteto.tv.data.LiveChannel2 as LiveChannel
import navigation.listItemNavigation

/**
 * The index must be within items, since items[index] throws otherwise. If the selector returns
 * null, or the map has no entry for that id, the row gets an empty programme list. Favourites and
 * navigation use channel.id rather than the selector's key.
 */
fun liveChannelItemContent(
    items: List<LiveChannel>,
    channelIdSelector: (LiveChannel) -> Long?,
    navigationState: LiveNavigationState,
    isLoadingMore: Boolean,
    focusRequester: FocusRequester,
    onChannelClick: () -> Unit,
    horizontalPadding: Long,
    verticalPadding: Long,
    itemWidth: Dp,
    itemHeight: Dp,
    itemSpacing: Dp,
    favoriteIds: Set<String>,
    isSearching: Boolean,
    onChannelLongClick: (LiveChannel) -> Unit,
    nowNextByChannelId: Map<Long, List<EpgProgram>>,
    clock: State<Long>
): @Composable LazyItemScope.(Int) -> Unit = { index ->
    val channel = items[index]
    val id = channelIdSelector(channel)
    val currentAndNext = (if (id != null) nowNextByChannelId[id] else null) ?: emptyList()
    // Only the first item takes the initial focus requester
    val modifier = Modifier
        .listItemNavigation(
            navigationState,
            channel.id,
            index,
            items.size,
            isLoadingMore,
            if (index == 0) focusRequester else null,
            onChannelClick
        )
    val isFavorite = channel.id in favoriteIds
    val now = clock.value
    val onLongClick: () -> Unit = remember(onChannelLongClick, channel) { { onChannelLongClick(channel) } }
    LiveChannelRow(
        channel,
        currentAndNext,
        horizontalPadding,
        verticalPadding,
        itemWidth,
        itemHeight,
        itemSpacing,
        isFavorite,
        isSearching,
        now,
        onLongClick,
        modifier
    )
}
