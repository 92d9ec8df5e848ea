package com.syteto.tv.ui.browse

/** The paged grid's snapshot (BrowseSnapshot3.kt's class) under the name Discover's paging reads. */
typealias BrowseSnapshot3 = BrowseSnapshot

/** A title of a paged grid, as Discover's paging names it. */
typealias BrowseDestItem = com.syteto.tv.data.HomeItem

/**
 * The View-all grid's page loader as GridFocusSyncEffect names it: CatalogueLoader, whose
 * lastRequestedIndex is the reported position (-1, none, turns near-end prefetching off).
 */
typealias BrowseController = CatalogueLoader

/**
 * The grid's last visible index [last] (GridFocusSyncEffect): kept as the loader's position, and
 * once it is within the last 12 loaded cards the next page is asked for, unless a page is loading
 * or the catalogue has ended.
 */
fun BrowseController.onLastVisibleIndexChanged(last: Int) {
    lastRequestedIndex = last
    val shown = publicState.value
    if (last >= 0 && !shown.loading && !shown.exhausted && last >= shown.items.size - 12) {
        requestLoad(shown.page + 1, append = true)
    }
}
