/*
 * Resets a CatalogueLoader's paging. It restores a cached snapshot when one exists and is
 * non-empty; otherwise it clears the state and requests page 1.
 */
package com.syteto.tv.ui.browse

internal fun CatalogueLoader.resetPagingState(cached: CachedBrowseState?) {
    val prefillSnapshot = cached?.let { s ->
        BrowseSnapshot(s.items, s.page, s.totalPages, s.cursor)
    }
    // Invalidate any in-flight request before resetting the paging counters.
    synchronized(lock) {
        generation++
        pendingRequest = null
        job?.cancel(null)
    }
    lastRequestedIndex = -1
    emptyPageCount = 0
    retryPending = true
    // endReached is derived from the snapshot: page 3 of totalPages 3 gives true, and page 2 of 3
    // gives false.
    if (prefillSnapshot != null && prefillSnapshot.items.isNotEmpty()) {
        val snapshot = prefillSnapshot
        state.value = BrowseUiState(
            items = snapshot.items,
            page = snapshot.page,
            totalPages = snapshot.totalPages,
            cursor = snapshot.cursor,
            endReached = snapshot.page >= snapshot.totalPages,
        )
    } else {
        // A null cache or a cache with no items ends up here.
        state.value = BrowseUiState()
        requestLoad(1, fromDetailReturn = false)
    }
}
