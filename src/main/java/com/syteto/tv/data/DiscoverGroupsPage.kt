package com.syteto.tv.data

/** One page of Discover groups with its paging info. */
data class DiscoverGroupsPage(
    val groups: List<DiscoverGroup> = emptyList(),
    val page: Int = 1,
    val totalPages: Int = 1,
    val total: Int = 0,
)
