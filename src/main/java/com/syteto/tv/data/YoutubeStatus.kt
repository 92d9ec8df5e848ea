package com.syteto.tv.data

/** YouTube linking status. */
data class YoutubeStatus(
    val configured: Boolean,
    val signedIn: Boolean,
)
