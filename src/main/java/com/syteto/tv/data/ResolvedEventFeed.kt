package com.syteto.tv.data

/** A resolved event feed: its optional feed id and its sources. */
data class ResolvedEventFeed(
    val feedId: String?,
    val sources: List<LiveEventSourceRef>,
)
