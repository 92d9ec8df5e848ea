package com.syteto.tv.data

/**
 * Paging fields arrive alongside the channels; hasMore is stored, not computed. warming is the
 * server's "page still filling" flag, which the rail loader retries once.
 */
data class LiveChannelsPage(
    val channels: List<LiveChannel2>,
    val page: Int,
    val pageSize: Int,
    val total: Int,
    val totalPages: Int,
    val hasMore: Boolean,
    val warming: Boolean = false,
)
