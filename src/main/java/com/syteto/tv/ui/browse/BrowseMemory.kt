package com.syteto.tv.ui.browse

import com.syteto.tv.data.HomeRow

/** The browse rows kept in memory, by account and language, profile and media type. */
object BrowseCache {
    val memory = mutableMapOf<String, List<HomeRow>>()

    fun browseListCacheKey(scope: String, profile: String, mediaType: String): String = "$scope|$profile|$mediaType"

    fun browseMemory(scope: String, profile: String, mediaType: String): List<HomeRow>? =
        memory[browseListCacheKey(scope, profile, mediaType)]
}

/** The paged grid's snapshot (BrowseSnapshot3.kt's class) under the name Discover's paging reads. */
typealias BrowseSnapshot3 = BrowseSnapshot

/** A title of a paged grid, as Discover's paging names it. */
typealias BrowseDestItem = com.syteto.tv.data.HomeItem
