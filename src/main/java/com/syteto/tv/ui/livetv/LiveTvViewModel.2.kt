/*
 * Holds the live TV screen state as one ChannelListState in a MutableStateFlow, exposed read-only
 * as state, and changes it only by copying the current value. User actions such as choosing a
 * category, refreshing the guide, shifting the time window or searching first update that state
 * synchronously. They then launch helper classes in viewModelScope to do the network work. Channel
 * and category requests bump a shared requestId that is handed to the launched work, while guide
 * requests carry their own guideRequestVersion in the state. loadPage is the stream failover path:
 * it tries the direct channel resolve first, then the channel's listed sources one at a time.
 */
package com.syteto.tv.ui.livetv

import androidx.compose.foundation.lazy.LazyListState
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.work.impl.s
import com.syteto.tv.data.ApiClient
import com.syteto.tv.data.LiveFavoritesStore as FavoritesStore
import com.syteto.tv.data.LiveCategory
import com.syteto.tv.data.LiveChannel2 as LiveChannel
import com.syteto.tv.data.RecentChannelStore
import com.syteto.tv.data.channelResolve
import com.syteto.tv.data.fetchChannelSources
import com.syteto.tv.data.streamResolve
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow

class LiveTvViewModel3 : ViewModel() {
    val repository = ApiClient()
    var source: FavoritesStore? = null
    /**
     * Both stores start unset; buildSections leaves out the Recent section while recentChannels is
     * null.
     */
    var recentChannels: RecentChannelStore? = null
    val channelCache = LiveTvApiHolder(repository)

    /**
     * Incremented before each refresh, category selection and search, and the new value is passed
     * to the work launched for that request.
     */
    var requestId: Long = 0
    var channelsJob: Job? = null
    var pagingJob: Job? = null
    var loadJob: Job? = null
    var searchJob: Job? = null
    var searchQuery: String? = null

    val uiState = MutableStateFlow(
        ChannelListState(
            emptyList(), "", emptyList(), 0, 1, 1, false, true, false, false, false, 0, "", emptyList(), false,
            false, emptySet(), emptyList(), 0, emptyList(), emptyMap(), emptyMap(), 0L, 0L, false, null, 0L,
            emptyList(), emptyList(), true, 0L, 0L
        )
    )
    var stateVersion = 0L
    val state = uiState.asStateFlow()

    val rowsState = LazyListState(0, 0)
    val listState = LazyListState(0, 0)
    val pager = LiveTvViewModel2(viewModelScope, channelCache)

    val pageCache = LinkedHashMap<String, DualFailoverResult>()
    /**
     * Names of the virtual sections from buildSections that selectCategory treats as unpaged by
     * setting hasMore to false. All Channels is not in the set, so it still pages.
     */
    val defaultCategories = setOf("⭐ Favorites", "🕒 Recent", "★ Top Channels")

    init {
        // Starts StateCollector in viewModelScope, so it runs until the view model is cleared.
        viewModelScope.launch(block = StateCollector(this@LiveTvViewModel3, null) as suspend kotlinx.coroutines.CoroutineScope.() -> Unit)
    }

    // Tries the channel's direct resolve first, then each of its sources in turn.
    suspend fun loadPage(channel: LiveChannel): DualFailoverResult {
        // Any exception from the direct resolve is caught and treated as no result, which sends
        // control on to the source list.
        val r = runCatching {
            channelResolve(repository, channel.id)
        }.getOrNull()
        if (r != null && r.urls.isNotEmpty()) {
            return DualFailoverResult(
                allSourceCandidates = r.urls,
                nowPlaying = r.nowPlaying,
                nextUp = r.nextUp,
                candidateMeta = r.candidateMeta,
                leaseToken = r.leaseToken
            )
        }
        // A resolve that succeeded with no error but returned no URLs counts as finished without
        // sources, and the source list is not tried.
        if (r != null && r.error == null && r.urls.isEmpty()) {
            return DualFailoverResult(allSourceCandidates = emptyList(), completedWithoutSources = true)
        }
        // A failed fetch and a missing source list both become an empty list.
        val sources = runCatching {
            repository.fetchChannelSources(channel.id)
        }.getOrNull()?.sources ?: emptyList()
        if (sources.isEmpty()) {
            val isFallback = r != null && r.error == null
            return DualFailoverResult(allSourceCandidates = emptyList(), completedWithoutSources = isFallback)
        }
        val allUrls = mutableListOf<String>()
        // Sources are tried in order and the first that resolves to at least one URL wins. For
        // example, with sources A, B and C, where A throws and B returns two URLs, the result
        // holds B's two URLs and C is never resolved.
        for (source in sources) {
            val resolved = runCatching {
                streamResolve(repository, source.streamId, source.connId)
            }.getOrNull()
            if (resolved != null && resolved.urls.isNotEmpty()) {
                allUrls.addAll(resolved.urls)
                return DualFailoverResult(
                    allSourceCandidates = allUrls.toList(),
                    nowPlaying = resolved.nowPlaying,
                    nextUp = resolved.nextUp,
                    candidateMeta = resolved.candidateMeta,
                    leaseToken = resolved.leaseToken
                )
            }
        }
        // Reached when every source failed or returned no URLs; completedWithoutSources is not set
        // here.
        return DualFailoverResult(allSourceCandidates = emptyList())
    }

    /**
     * Cancels the running search job before clearing the search fields.
     */
    fun resetState() {
        stateVersion++
        searchJob?.cancel()
        searchJob = null
        uiState.value = uiState.value.copy(searchQuery = "", searchResults = emptyList(), isSearching = false, searchFailed = false)
    }

    fun refresh() {
        // The ChannelLoader launch is not kept, so an earlier load is not cancelled. Only the
        // poller job is replaced, and the previous one is cancelled first.
        val newRequestId = ++requestId
        viewModelScope.launch { ChannelLoader(this@LiveTvViewModel3, newRequestId).load() }
        loadJob?.cancel()
        loadJob = viewModelScope.launch { LiveTvChannelPoller(this@LiveTvViewModel3).run() }
    }

    fun updateChannels(channels: List<LiveChannel>, forceRefresh: Boolean) {
        val cs = uiState.value
        // The guide covers at most 120 distinct stream ids.
        val targets = s.y(channels).mapNotNull { it.streamId?.toLongOrNull() }.toSet().take(120)
        // This is a list comparison, so the same ids in a different order count as a change.
        val sameTargets = targets == cs.guideStreamIds
        val now = System.currentTimeMillis() / 1000
        val staleNowAnchor = cs.guideWindowStart <= 0L
        val missingLoadedAt = cs.guideLoadedAt <= 0L
        // A guide that follows the current time goes stale after 15 minutes. For example, if it
        // was loaded at 1000 s, then at now = 1900 s the gap is 900 s and it refreshes.
        val staleRealTimeGuide =
            cs.guideFollowingNow && now - cs.guideLoadedAt >= 15 * 60
        val shouldRefresh = forceRefresh || !sameTargets || staleNowAnchor ||
            cs.guideIssue != null || missingLoadedAt || staleRealTimeGuide
        if (!shouldRefresh) return
        // No channel had a numeric stream id, so the guide is cleared with NO_CHANNELS instead of
        // being fetched.
        if (targets.isEmpty()) {
            uiState.value = cs.copy(
                guideLoading = false,
                guideIssue = LiveTvEmptyState.NO_CHANNELS,
                guideStreamIds = emptyList(),
                guideChannels = emptyList()
            )
            return
        }
        // A new id list always switches back to following now. The same list keeps the current
        // mode, so a shifted time window survives a refresh.
        val followingNow = if (sameTargets) cs.guideFollowingNow else true
        val requestVersion = cs.guideRequestVersion + 1
        // Keeps only channels whose id made the 120 cut, and only the first channel seen for each
        // id.
        val cleaned = channels
            .filter { it.streamId?.toLongOrNull() in targets }
            .distinctBy { it.streamId?.toLongOrNull() }
        uiState.value = cs.copy(
            guideLoading = true,
            guideIssue = null,
            guideStreamIds = targets,
            guideChannels = cleaned,
            guideFollowingNow = followingNow,
            guideRequestVersion = requestVersion
        )
        viewModelScope.launch {
            // cs is the snapshot taken before the loading flags above were set.
            FetchStreamStates(sameTargets, followingNow, cs, this@LiveTvViewModel3, targets, requestVersion)
        }
    }

    fun refreshVisibleChannels() {
        val current = uiState.value
        if (current.guideChannels.isEmpty()) {
            uiState.value = current.copy(guideIssue = LiveTvEmptyState.NO_CHANNELS)
            return
        }
        // updateChannels reads this cleared load time back and also gets forceRefresh, so the same
        // channels are refetched in follow-now mode.
        uiState.value = current.copy(guideLoadedAt = 0L, guideFollowingNow = true)
        updateChannels(current.guideChannels, forceRefresh = true)
    }

    fun selectCategory(categoryId: String) {
        // Reselecting the current category does nothing unless its last load failed, which turns
        // reselection into a retry.
        if (uiState.value.selectedCategory == categoryId && !uiState.value.channelLoadError) return
        val newRequestId = ++requestId
        // Any running search is dropped when the category changes.
        resetState()
        uiState.value = uiState.value.copy(
            selectedCategory = categoryId,
            channels = emptyList(),
            page = 0,
            hasMore = !defaultCategories.contains(categoryId),
            isLoadingChannels = true,
            channelLoadError = false,
            categoryRequestVersion = newRequestId
        )
        viewModelScope.launch { CategoryContentUpdate(categoryId, this@LiveTvViewModel3, reset = true, newRequestId) }
    }

    fun setTimeOffset(newOffsetHours: Int) {
        val cs = uiState.value
        // The shift is relative to the current window start, or to now in seconds when no start is
        // set. For example, a start of 1,000,000 with an offset of 2 gives 1,007,200.
        val currentStart = if (cs.guideWindowStart > 0) cs.guideWindowStart else System.currentTimeMillis() / 1000
        val newStart = currentStart + newOffsetHours * 3600L
        val newReqVer = cs.guideRequestVersion + 1
        // Only offset 0 returns to following the current time; the stored start is clamped at
        // zero.
        uiState.value = cs.copy(guideWindowStart = newStart.coerceAtLeast(0L), guideFollowingNow = newOffsetHours == 0, guideRequestVersion = newReqVer)
        viewModelScope.launch { ChannelLoader2.load(cs, this@LiveTvViewModel3, newReqVer, newStart) }
    }

    companion object {
        fun buildSections(lvm: LiveTvViewModel3, cats: List<LiveCategory>, favs: Set<String>, topTotal: Int): List<LiveCategory> {
            // Virtual sections come first in a fixed order, each only when it is non-empty:
            // Favorites, Recent, Top Channels, and All Channels, whose count is the sum over all
            // categories.
            val extra = listOfNotNull(
                if (favs.isNotEmpty()) LiveCategory("⭐ Favorites", favs.size) else null,
                lvm.recentChannels?.loadRecentChannels()?.size?.takeIf { it > 0 }?.let { LiveCategory("🕒 Recent", it) },
                if (topTotal > 0) LiveCategory("★ Top Channels", topTotal) else null,
                cats.takeIf { it.isNotEmpty() }?.let { LiveCategory("▸ All Channels", it.sumOf { c -> c.channelCount }) }
            )
            val all = if (extra.isNotEmpty()) extra.plus(cats) else cats
            // Deduplicates by a key derived from each name and keeps the first occurrence, so a
            // virtual section wins over a fetched category with the same key.
            return all.distinctBy { s.c(it.name) }
        }

        fun startSearch(lvm: LiveTvViewModel3, query: String) {
            // Passes the query as the content id to CategoryContentUpdate and bumps requestId as a
            // category change does.
            val newRequestId = ++lvm.requestId
            lvm.viewModelScope.launch { CategoryContentUpdate(query, lvm, reset = true, newRequestId) }
        }
    }
}
