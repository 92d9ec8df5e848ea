package com.syteto.tv.data

/** A single YouTube subscription row. */
data class YoutubeSubscription(
    val channelId: String,
    val title: String,
    val thumbnailUrl: String?,
)
