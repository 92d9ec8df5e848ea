package com.syteto.tv.data

/** One Discover group. */
data class DiscoverGroup(
    val id: String,
    val collectionId: Long?,
    val name: String,
    val logoKey: String?,
    val count: Int,
    val posterUrl: String?,
)
