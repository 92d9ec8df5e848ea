/*
 * Emits the Live TV channel list into a lazy list, picking one body from the search, retry, empty
 * and paging flags. An optional search-status item goes first. After that, the first matching case
 * of the when wins, so a retry outside search outranks the empty-state skeleton. Channel rows are
 * keyed by id. Outside search, when more pages remain, the rows are followed by next-page
 * placeholders and an optional retry row.
 */
package com.syteto.tv.ui.livetv

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.runtime.MutableState
import androidx.compose.ui.focus.FocusRequester
import com.syteto.tv.data.Channel
import com.syteto.tv.ui.epg.EpgComposables
import com.syteto.tv.ui.home.HomeSlotContent

/**
 * [LazyListScope] body for the Live TV screen list.
 */
internal class LiveTvScreenContent(
    private val isSearchActive: Boolean,
    private val hasSearchError: Boolean,
    private val isSearchEmpty: Boolean,
    private val showRetry: Boolean,
    private val items: List<Channel>,
    private val showEmptyState: Boolean,
    private val hasMorePages: Boolean,
    private val pageSize: Int,
    private val searchStatus: app.theme.AppColors,
    private val enableFocus: Boolean,
    private val onRetryClick: () -> Unit,
    private val listFocus: FocusRequester,
    private val focusState: LiveTvState2,
    private val onLoadMore: () -> Unit,
    private val onSelect: (Channel) -> Unit,
    private val visibleIds: Set<String>,
    private val onSearchSubmit: (String) -> Unit,
    private val fieldValueState: MutableState<Any?>,
) : (LazyListScope) -> Unit {

    override fun invoke(scope: LazyListScope) {
        // The status row appears only during search, and only when the search failed or found
        // nothing.
        if (isSearchActive && (hasSearchError || isSearchEmpty)) {
            scope.item(key = "search_status") { SearchStatusItem(searchStatus, isSearchEmpty, pageSize) }
        }
        when {
            // During search, a retry with no items falls through to the later cases instead.
            showRetry && items.isEmpty() && !isSearchActive ->
                scope.item { HomeSlotContent(enableFocus, onRetryClick, listFocus) }
            showEmptyState && items.isEmpty() -> {
                // Item keys here are fixed strings, so the skeleton rows keep stable identity
                // across recompositions.
                scope.item { EpgComposables(listFocus) }
                // Placeholder rows while the first page loads.
                scope.items(4, key = { "skeleton_$it" }) { ChannelRowPlaceholder() }
            }
            // With no items but a search-error or empty-search flag set, this case is skipped and
            // the else branch runs, adding no channel rows.
            items.isEmpty() && !showEmptyState && !hasSearchError && !isSearchEmpty ->
                scope.item { LiveTvItemLambda(isSearchActive, enableFocus) }
            else -> {
                // The retry shown above the rows passes false, while the one after the paging
                // placeholders passes true.
                if (showRetry) scope.item { LiveGameItem(enableFocus, onRetryClick, false) }
                scope.itemsIndexed(items, key = { _, ch -> ch.id }) { _, ch ->
                    ChannelItemsLambda(
                        ch,
                        focusState,
                        hasMorePages,
                        isSearchActive,
                        listFocus,
                        onLoadMore,
                        onSelect,
                        enableFocus,
                        visibleIds,
                        onSearchSubmit,
                        fieldValueState,
                    )
                }
                // Paging placeholders are left out during search, even when hasMorePages is true.
                if (hasMorePages && !isSearchActive) {
                    // Placeholder rows for the next page.
                    scope.items(3, key = { "page_skeleton_$it" }) { NextPagePlaceholder() }
                    if (showRetry) {
                        scope.item(key = "page_retry") { LiveGameItem(enableFocus, onRetryClick, true) }
                    }
                }
            }
        }
    }
}
