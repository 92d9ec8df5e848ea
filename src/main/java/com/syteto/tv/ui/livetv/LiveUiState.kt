package com.syteto.tv.ui.livetv

import com.syteto.tv.data.EpgProgram
import com.syteto.tv.data.LiveCategory
import com.syteto.tv.data.LiveChannel2 as LiveChannel

/**
 * Only channelLoadAttempt has a default, so every other field must be given. nowNext and guideGrid
 * are keyed by the Long id from the channel id selector, while favoriteIds holds String ids
 * matched against LiveChannel.id.
 */
data class LiveUiState(
    val categories: List<LiveCategory>,
    val selectedCategory: String,
    val channels: List<LiveChannel>,
    val totalChannelCount: Int,
    val page: Int,
    val totalPages: Int,
    val hasMore: Boolean,
    val isLoadingCategories: Boolean,
    val isLoadingChannels: Boolean,
    val categoryError: Boolean,
    val channelLoadError: Boolean,
    val channelLoadAttempt: Int = 0,
    val searchQuery: String,
    val searchResults: List<LiveChannel>,
    val isSearching: Boolean,
    val searchFailed: Boolean,
    val favoriteIds: Set<String>,
    val curatedChannels: List<LiveChannel>,
    val curatedTotal: Int,
    val onNowEvents: List<LiveProgramEvent>,
    val nowNext: Map<Long, List<EpgProgram>>,
    val guideGrid: Map<Long, List<EpgProgram>>,
    val guideWindowStart: Long,
    val guideWindowEnd: Long,
    val guideLoading: Boolean,
    val guideIssue: LiveTvEmptyState?,
    val guideLoadedAt: Long,
    val guideStreamIds: List<Long>,
    val guideChannels: List<LiveChannel>,
    val guideFollowingNow: Boolean,
    val guideRequestVersion: Long,
    val categoryRequestVersion: Long
) {
    /**
     * The rows the channel list shows of the selected category's channels, the search's results
     * and Top Channels (LiveTvScreenContent2 cuts each to it): the pages loaded so far, at least
     * one, of the pager's 120 (LoadRailPageSuspend's page size), so a whole list (Favourites,
     * Recent, Top, a search) shows one page and a paged category each page as it comes.
     */
    val itemLimit: Int get() = maxOf(page, 1) * 120
}
