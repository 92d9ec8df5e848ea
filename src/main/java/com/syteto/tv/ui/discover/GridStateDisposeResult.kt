package com.syteto.tv.ui.discover

import androidx.compose.foundation.lazy.grid.LazyGridState
import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import com.syteto.tv.data.HomeItem
import com.syteto.tv.ui.browse.BrowseRowCache
import com.syteto.tv.ui.browse.BrowseSnapshot

/**
 * A paged grid's dispose (DiscoverDisposableEffect; [variant] 0 a group's grid, else an actor's):
 * keeps its loaded pages and scroll position under [stateKey], so returning resumes in place.
 */
class GridStateDisposeResult(
    private val stateKey: String,
    private val gridState: LazyGridState,
    private val items: MutableState<*>,
    private val page: MutableIntState,
    private val totalPages: MutableIntState,
    private val variant: Int,
) : DisposableEffectResult {
    override fun dispose() {
        @Suppress("UNCHECKED_CAST")
        BrowseRowCache.setEntry(
            stateKey,
            BrowseSnapshot(
                items.value as List<HomeItem>,
                page.intValue,
                totalPages.intValue,
                gridState.firstVisibleItemIndex,
                gridState.firstVisibleItemScrollOffset,
            ),
        )
    }
}
