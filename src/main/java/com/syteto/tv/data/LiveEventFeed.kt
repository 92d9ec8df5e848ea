package com.syteto.tv.data

/** One feed of a live event and its sources. */
data class LiveEventFeed(
    val id: String,
    val feedType: String?,
    val label: String,
    val language: String?,
    val team: String?,
    val sources: List<String>,
)
