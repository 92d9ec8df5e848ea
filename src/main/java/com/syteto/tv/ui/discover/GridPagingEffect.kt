/*
 * Watches the grid's last visible index, item count and loading flag as snapshot state, drops
 * repeated triples, and hands each new triple to PageLoadCollector. That collector forwards it to
 * DiscoverStateFlowCollector only when loading is off, the end of the loaded items is near, and
 * page is below totalPages. Collecting never finishes on its own, so this call suspends until its
 * coroutine is cancelled.
 */
package com.syteto.tv.ui.discover

import androidx.compose.foundation.lazy.grid.LazyGridState
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshotFlow
import com.syteto.tv.data.ApiClient
import kotlinx.coroutines.flow.distinctUntilChanged

internal suspend fun GridPagingEffect(
    gridState: LazyGridState,
    items: MutableState<List<MultimediaItem>>,
    loading: MutableState<Boolean>,
    page: MutableIntState,
    totalPages: MutableIntState,
    api: ApiClient,
    spec: DiscoverGroupSpec,
    isKids: Boolean,
    error: MutableState<String?>
) {
    snapshotFlow {
        // With no visible items, the last index counts as 0.
        val last = gridState.layoutInfo.visibleItemsInfo.lastOrNull()?.index ?: 0
        // Reading items and loading here makes the flow emit again when either one changes, not
        // only when the grid scrolls.
        Triple(last, items.value.size, loading.value)
    }
        .distinctUntilChanged()
        .collect(
            PageLoadCollector(
                downstream = DiscoverStateFlowCollector(api, spec, isKids, page, loading, items, totalPages, error),
                firstVisibleState = page,
                totalCountState = totalPages
            )
        )
}
