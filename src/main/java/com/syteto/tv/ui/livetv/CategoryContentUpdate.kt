/*
 * Loads the channel list for the chosen category into the view model's UI state. Favorites, Recent
 * and Top Channels are filled directly, and every other category goes to the pager. Each branch
 * checks that the category and request version are still current before it writes anything, so a
 * slow load for an earlier selection cannot overwrite a newer one.
 */
package com.syteto.tv.ui.livetv

// Results are applied only while the category and request are still the current ones.
private fun isCurrentRequest(
    viewModel: LiveTvViewModel3,
    category: String,
    requestVersion: Long
): Boolean {
    return viewModel.uiState.value.selectedCategory == category && viewModel.requestId == requestVersion
}

internal suspend fun CategoryContentUpdate(
    category: String,
    viewModel: LiveTvViewModel3,
    reset: Boolean,
    requestVersion: Long
) {
    if (category == "\u2b50 Favorites") {
        // A missing source or recent-channel store gives an empty list, not an error. hasMore is
        // false because these lists are never paged.
        val channels = viewModel.source?.getFavoriteChannels().orEmpty()
        if (!isCurrentRequest(viewModel, category, requestVersion)) return
        viewModel.uiState.value = viewModel.uiState.value.copy(
            channels = channels,
            isLoadingChannels = false,
            channelLoadError = false,
            hasMore = false
        )
        return
    }
    if (category == "\ud83d\udd52 Recent") {
        val channels = viewModel.recentChannels?.loadRecentChannels().orEmpty()
        if (!isCurrentRequest(viewModel, category, requestVersion)) return
        viewModel.uiState.value = viewModel.uiState.value.copy(
            channels = channels,
            isLoadingChannels = false,
            channelLoadError = false,
            hasMore = false
        )
        return
    }
    if (category == "\u2605 Top Channels") {
        if (!isCurrentRequest(viewModel, category, requestVersion)) return
        // Top Channels needs no load because it reuses the curatedChannels already in state, so
        // the page counters are fixed at 1 of 1.
        viewModel.uiState.value = viewModel.uiState.value.copy(
            channels = viewModel.uiState.value.curatedChannels,
            page = 1,
            totalPages = 1,
            isLoadingChannels = false,
            channelLoadError = false,
            hasMore = false
        )
        return
    }
    if (!isCurrentRequest(viewModel, category, requestVersion)) return
    // All Channels maps to an empty category id. With reset the pager starts the category again
    // with the current search query; without it, the pager fetches the next page.
    val categoryId = if (category == "\u25b8 All Channels") "" else category
    if (reset) viewModel.pager.selectCategory(categoryId, viewModel.searchQuery) else viewModel.pager.loadMore()
}
