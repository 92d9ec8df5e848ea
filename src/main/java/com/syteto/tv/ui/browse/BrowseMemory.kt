package com.syteto.tv.ui.browse

import com.syteto.tv.data.HomeItem
import com.syteto.tv.data.HomeRow

/** The last My Stuff list of each account and profile. */
object MyStuffCache {
    val lists = mutableMapOf<String, List<HomeItem>>()
}

/** The browse rows kept in memory, by account and language, profile and media type. */
object BrowseCache {
    val memory = mutableMapOf<String, List<HomeRow>>()

    fun browseListCacheKey(scope: String, profile: String, mediaType: String): String = "$scope|$profile|$mediaType"

    fun browseMemory(scope: String, profile: String, mediaType: String): List<HomeRow>? =
        memory[browseListCacheKey(scope, profile, mediaType)]
}
