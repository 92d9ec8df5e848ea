/*
 * Builds the Live TV list with a StudioPage header item first, followed by one of three bodies
 * chosen from the loading and empty-hint flags. When the list is empty and both flags are set,
 * loading wins over the empty hint. Once items exist, both flags are ignored and each channel is
 * rendered with its id as its key.
 */
package com.syteto.tv.ui.livetv

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.ui.focus.FocusRequester
import com.syteto.tv.data.Channel

/**
 * [LazyListScope] body for the Live TV screen list.
 */
internal class LiveTvListContent(
    private val showLoading: Boolean,
    private val items: List<Channel>,
    private val showEmptyHint: Boolean,
    private val query: String,
    private val leftFocus: FocusRequester,
    private val rightFocus: FocusRequester,
    private val headerFocus: FocusRequester,
    private val enableKeys: Boolean,
    private val showHeader: Boolean,
    private val showPrograms: Boolean,
    private val onItemClick: (Channel) -> Unit,
    private val onResetAdult: () -> Unit,
    private val onClearSearch: () -> Unit,
    private val itemFocus: FocusRequester,
    private val isTablet: Boolean,
    private val selectedId: String,
    private val onChannelClick: (Channel) -> Unit,
) : (LazyListScope) -> Unit {

    override fun invoke(scope: LazyListScope) {
        // The header is added before the when, so it appears in every state.
        scope.item { StudioPage(query, leftFocus, rightFocus, headerFocus, enableKeys, showHeader, showPrograms, onItemClick, onResetAdult) }
        when {
            // Three placeholder rows while the first load is running.
            showLoading && items.isEmpty() -> scope.items(3) { LoadingSlot() }
            // With items empty and neither flag set, the else branch still runs but adds no rows,
            // so only the header shows.
            showEmptyHint && items.isEmpty() -> scope.item { EmptyAction(showPrograms, onClearSearch) }
            else -> scope.itemsIndexed(items, key = { _, ch -> ch.id }) { _, ch ->
                ChannelItemRenderer(ch, itemFocus, showPrograms, isTablet, enableKeys, selectedId, showHeader, onChannelClick, headerFocus, leftFocus)
            }
        }
    }
}
