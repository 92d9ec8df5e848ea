/*
 * Loads the live-TV category list and the curated channel group at the same time for one load
 * version, then publishes the result into the view model's uiState. load first records favorites
 * and a loading flag, runs both fetchers concurrently, and drops the result if viewModel.requestId
 * has moved past this loader's version. It then builds sections, picks an initial category, logs
 * the load and starts a search for that category. Each fetcher absorbs its own failures, so the
 * catch block handles only errors raised after fetching.
 */
package com.syteto.tv.ui.livetv

import androidx.lifecycle.viewModelScope
import com.syteto.tv.data.cachedLiveCategories
import com.syteto.tv.data.ClientLogger
import com.syteto.tv.data.loadCuratedLive
import com.syteto.tv.data.LiveCategory
import com.syteto.tv.data.LiveChannel2
import com.syteto.tv.data.LiveCuratedResult
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class ChannelLoader(private val viewModel: LiveTvViewModel3, private val loadVersion: Long) {

    suspend fun load() {
        // A missing source gives an empty favorites set, which later means no Favorites
        // preselection.
        val favoriteIds = this.viewModel.source?.getFavoriteIds() ?: emptySet()
        // The loading flag is raised only when nothing is on screen yet, so a reload over existing
        // content shows no spinner.
        if (this.viewModel.uiState.value.categories.isEmpty() && this.viewModel.uiState.value.curatedChannels.isEmpty()) {
            this.viewModel.uiState.value = this.viewModel.uiState.value.copy(isLoadingCategories = true, categoryError = false, favoriteIds = favoriteIds)
        } else {
            this.viewModel.uiState.value = this.viewModel.uiState.value.copy(categoryError = false, favoriteIds = favoriteIds)
        }
        try {
            // coroutineScope waits for both fetches before continuing. A failed fetch yields an
            // empty list or null rather than throwing.
            val current = coroutineScope {
                val curatedDeferred = async { fetchChannelGroup() }
                val genericDeferred = async { fetchChannels() }
                Pair(curatedDeferred.await(), genericDeferred.await())
            }
            // A newer load has started meanwhile; its result wins.
            if (this.loadVersion != this.viewModel.requestId) {
                return
            }
            val curated = current.first
            val generic = current.second
            val sections = LiveTvViewModel3.buildSections(this.viewModel, generic, favoriteIds, curated?.total ?: 0)
            // Priority is favorites, then curated channels, then the first category with channels.
            // For example, with no favorites, null curated and categories [A(0), B(5)], "B" is
            // chosen. An empty list gives "".
            val selected = if (!favoriteIds.isEmpty()) {
                "⭐ Favorites"
            } else if (curated != null && !curated.channels.isEmpty()) {
                "★ Top Channels"
            } else {
                val firstWithChannels = generic.firstOrNull { it.channelCount > 0 }
                if (firstWithChannels != null) {
                    firstWithChannels.name
                } else {
                    generic.firstOrNull()?.name ?: ""
                }
            }
            // The total counts only the generic categories, not the curated group.
            val total = generic.sumOf { it.channelCount }
            // Only LiveChannel2 elements of the curated channels are kept. categoryRequestVersion
            // records which load produced this state.
            this.viewModel.uiState.value = this.viewModel.uiState.value.copy(isLoadingCategories = false, categoryError = false, categories = sections, selectedCategory = selected, totalChannelCount = total, favoriteIds = favoriteIds, curatedChannels = curated?.channels?.filterIsInstance<LiveChannel2>() ?: emptyList(), curatedTotal = curated?.total ?: 0, categoryRequestVersion = this.loadVersion)
            val logLoading = ClientLogger
            val cacheKey = "categories"
            // When curated is non-null its total is logged even if it is 0. Otherwise the category
            // sum is logged.
            val n = (curated?.total ?: generic.sumOf { it.channelCount })
            logLoading.logLiveLoad(cacheKey, true, Integer.valueOf(n))
            if (!selected.isBlank()) {
                LiveTvViewModel3.startSearch(this.viewModel, selected)
                return
            } else {
                if (curated != null && !curated.channels.isEmpty()) {
                    this.viewModel.selectCategory("★ Top Channels")
                    return
                } else {
                    return
                }
            }
        } catch (e: Exception) {
            // Existing content stays on screen; the error flag is only raised when nothing is shown.
            val hadContent = !(this.viewModel.uiState.value.categories.isEmpty() && this.viewModel.uiState.value.curatedChannels.isEmpty())
            this.viewModel.uiState.value = this.viewModel.uiState.value.copy(isLoadingCategories = false, categoryError = !hadContent)
            ClientLogger.logLiveLoad("categories", false, null, e.message)
            if (!hadContent) {
                // A delayed refresh is launched only if no channelsJob is active, so repeated
                // failures do not stack refreshes.
                val existingJob = this.viewModel.channelsJob
                if (existingJob == null || !existingJob.isActive) {
                    this.viewModel.channelsJob = this.viewModel.viewModelScope.launch { this@ChannelLoader.viewModel.delayedRefresh() }
                }
            }
        }
    }

    /**
     * Runs on the IO dispatcher with the current searchQuery. Any failure becomes an empty list,
     * which looks the same as having no categories.
     */
    private suspend fun fetchChannels(): List<LiveCategory> {
        return runCatching {
            withContext(Dispatchers.IO) {
                this@ChannelLoader.viewModel.repository.cachedLiveCategories(this@ChannelLoader.viewModel.searchQuery)
            }
        }.getOrDefault(emptyList())
    }

    /**
     * Any failure becomes null, which load treats the same as having no curated group.
     */
    private suspend fun fetchChannelGroup(): LiveCuratedResult? {
        return runCatching {
            withContext(Dispatchers.IO) {
                this@ChannelLoader.viewModel.repository.loadCuratedLive(this@ChannelLoader.viewModel.searchQuery)
            }
        }.getOrNull()
    }
}
