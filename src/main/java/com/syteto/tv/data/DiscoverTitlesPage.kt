package com.syteto.tv.data

/**
 * A single page of Discover titles.
 */
data class DiscoverTitlesPage(
    val items: List<HomeItem> = emptyList(),
    val title: String? = null,
    val profileUrl: String? = null,
    val page: Int = 1,
    val totalPages: Int = 1,
    val total: Int = 0,
)
