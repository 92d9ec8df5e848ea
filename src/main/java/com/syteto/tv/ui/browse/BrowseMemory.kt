package com.syteto.tv.ui.browse

/** The paged grid's snapshot (BrowseSnapshot3.kt's class) under the name Discover's paging reads. */
typealias BrowseSnapshot3 = BrowseSnapshot

/** A title of a paged grid, as Discover's paging names it. */
typealias BrowseDestItem = com.syteto.tv.data.HomeItem
