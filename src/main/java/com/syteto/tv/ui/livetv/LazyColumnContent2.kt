/*
 * Emits the lazy-list rows of the live TV screen. Each row passes its index and every other
 * argument unchanged to LiveChannelItemContent, which does the actual rendering. The placeholder
 * footer rows are added after all rails, so they appear below the last loaded rail.
 */
package com.syteto.tv.ui.livetv

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.p0_2
import androidx.compose.ui.focus.FocusRequester
import com.syteto.tv.data.LiveChannel

// One item per rail, then three extra rows when showSpinner is set
private fun LazyListScope.LazyColumnContent2(
    spacingStart: Float,
    spacingTop: Float,
    spacingBottom: Float,
    startOffset: Long,
    endOffset: Long,
    onItemClick: () -> Unit,
    header: (LiveChannel) -> Unit,
    footer: (LiveRail) -> Unit,
    scrollState: p0_2,
    focusRequester: FocusRequester,
    railState: LiveRailsState,
    items: List<LiveRail>,
    itemStates: Map<String, Boolean>,
    keys: Set<String>,
    showSpinner: Boolean,
    enabled: Boolean
) {
    val rowSize = items.size
    val rowKeys = { i: Int -> items[i].key }
    // Each row's key is its rail's key, so a row keeps its remembered state when rails are
    // inserted or reordered. Two rails sharing a key would make the lazy list throw.
    items(count = rowSize, key = rowKeys) { index ->
        LiveChannelItemContent(
            index = index,
            spacingStart = spacingStart,
            spacingTop = spacingTop,
            spacingBottom = spacingBottom,
            startOffset = startOffset,
            endOffset = endOffset,
            onItemClick = onItemClick,
            header = header,
            footer = footer,
            scrollState = scrollState,
            focusRequester = focusRequester,
            railState = railState,
            items = items,
            itemStates = itemStates,
            keys = keys,
            showSpinner = showSpinner,
            enabled = enabled
        )
    }
    if (showSpinner) {
        items(count = 3) { _ ->
            LiveChannelLoadingFooter()
        }
    }
}
