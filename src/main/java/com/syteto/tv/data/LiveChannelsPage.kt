package com.syteto.tv.data

/**
 * Paging fields arrive alongside the channels; hasMore is stored, not computed.
 */
data class LiveChannelsPage(
    val channels: List<LiveChannel2>,
    val page: Int,
    val pageSize: Int,
    val total: Int,
    val totalPages: Int,
    val hasMore: Boolean,
)
