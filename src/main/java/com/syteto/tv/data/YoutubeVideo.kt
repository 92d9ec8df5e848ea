package com.syteto.tv.data

/** A single YouTube video entry. */
data class YoutubeVideo(
    val videoId: String,
    val title: String,
    val channelTitle: String?,
    val thumbnailUrl: String?,
)
