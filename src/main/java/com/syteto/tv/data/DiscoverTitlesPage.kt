package com.syteto.tv.data

/**
 * A single page of Discover titles.
 */
data class DiscoverTitlesPage(
    val items: List<CatalogItem> = emptyList(),
    val title: String? = null,
    val profileUrl: String?,
    val page: Int = 1,
    val totalPages: Int = 1,
    val total: Int = 0,
)
