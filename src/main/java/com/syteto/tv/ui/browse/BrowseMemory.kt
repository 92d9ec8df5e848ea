package com.syteto.tv.ui.browse

import com.syteto.tv.data.HomeRow

/** The browse rows kept in memory, by account and language, profile and media type. */
object BrowseCache {
    val memory = mutableMapOf<String, List<HomeRow>>()

    fun browseListCacheKey(scope: String, profile: String, mediaType: String): String = "$scope|$profile|$mediaType"

    fun browseMemory(scope: String, profile: String, mediaType: String): List<HomeRow>? =
        memory[browseListCacheKey(scope, profile, mediaType)]
}
