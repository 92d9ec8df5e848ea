/*
 * Drives infinite scrolling of a person's title grid. A snapshot flow samples the last visible
 * index, the item count and the loading flag. Repeated samples are dropped, and each new sample
 * passes through PageThresholdCollector, which forwards it to a DiscoverFlowCollector only when
 * further paging is allowed.
 */
package com.syteto.tv.ui.discover

import androidx.compose.foundation.lazy.grid.LazyGridState
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshotFlow
import com.syteto.tv.data.ApiClient
import com.syteto.tv.ui.browse.BrowseDestItem
import kotlinx.coroutines.flow.distinctUntilChanged

fun snapshotGridState(
    gridState: LazyGridState,
    items: MutableState<List<BrowseDestItem>>,
    loading: MutableState<Boolean>,
): Triple<Int, Int, Boolean> {
    // An empty viewport reports index 0.
    val last = gridState.layoutInfo.visibleItemsInfo.lastOrNull()?.index ?: 0
    return Triple(last, items.value.size, loading.value)
}

suspend fun collectGridPaging(
    gridState: LazyGridState,
    items: MutableState<List<BrowseDestItem>>,
    loading: MutableState<Boolean>,
    page: MutableIntState,
    totalPages: MutableIntState,
    api: ApiClient,
    personId: Long,
    isKids: Boolean,
    error: MutableState<String?>,
) {
    val gridFlow = snapshotFlow {
        snapshotGridState(gridState, items, loading)
    }.distinctUntilChanged()
    DiscoverFlowCollector(api, personId, isKids, page, loading, items, totalPages, error).also {
        // Example: with 40 items loaded and page below totalPages, reaching index 28 passes the
        // threshold, since 28 >= 40 - 12.
        gridFlow.collect(PageThresholdCollector(it, page, totalPages))
    }
}
