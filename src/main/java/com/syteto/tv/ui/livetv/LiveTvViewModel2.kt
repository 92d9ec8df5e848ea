package com.syteto.tv.ui.livetv

import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

/**
 * Pages through one category of [source]. [loadMore] starts loading the next page
 * unless a load is already running or the category has no more items.
 */
class LiveTvViewModel2(
    val scope: kotlinx.coroutines.CoroutineScope,
    val source: LiveTvApiHolder
) {
    var loadJob: kotlinx.coroutines.Job? = null

    var category: String? = null

    val state: kotlinx.coroutines.flow.MutableStateFlow<CatalogueState> = kotlinx.coroutines.flow.MutableStateFlow(CatalogueState())

    val uiState: kotlinx.coroutines.flow.StateFlow<CatalogueState> = state.asStateFlow()

    fun loadMore() {
        val snapshot = state.value
        // No new load starts while one is running or after the category has no more items.
        if (snapshot.loading || !snapshot.hasMore) return
        // Loading is set before launching, so repeated calls return early. failed is cleared so a
        // failed page can be retried.
        state.value = snapshot.copy(loading = true, failed = false)
        loadJob = scope.launch { LoadRailPageSuspend(this@LiveTvViewModel2, snapshot) }
    }

    fun selectCategory(category: String, label: String?) {
        loadJob?.cancel(null)
        this.category = label
        // Replaces the whole state for the new category, with generation one higher than before.
        state.value = CatalogueState(category = category, generation = state.value.generation + 1L)
        loadMore()
    }
}
