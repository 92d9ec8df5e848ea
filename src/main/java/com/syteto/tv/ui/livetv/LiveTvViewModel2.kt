package com.syteto.tv.ui.livetv

/**
 * Pages through one category of [source]. [loadMore] starts loading the next page
 * unless a load is already running or the category has no more items.
 */
class LiveTvViewModel2(
    val scope: kotlinx.coroutines.C_2,
    val source: LiveTvApiHolder
) {
    var loadJob: kotlinx.coroutines.G0_2? = null

    var category: String? = null

    val state: kotlinx.coroutines.flow.u0_2<CatalogueState> = kotlinx.coroutines.flow.j_2.b(CatalogueState())

    val uiState: kotlinx.coroutines.flow.b0_2<CatalogueState> = kotlinx.coroutines.flow.b0_2(state)

    fun loadMore() {
        val snapshot = state.value
        // No new load starts while one is running or after the category has no more items.
        if (snapshot.loading || !snapshot.hasMore) return
        // Loading is set before launching, so repeated calls return early. failed is cleared so a
        // failed page can be retried.
        state.value = snapshot.copy(loading = true, failed = false)
        loadJob = kotlinx.coroutines.G_2.x(scope, null, null, LoadRailPageSuspend(this, snapshot, null), 3)
    }

    fun selectCategory(category: String, label: String?) {
        loadJob?.c(null)
        this.category = label
        // Replaces the whole state for the new category, with generation one higher than before.
        state.value = CatalogueState(category = category, generation = state.value.generation + 1L)
        loadMore()
    }
}
