package com.syteto.tv.data

/** Result of a VOD search: the items, their load status and the liveFirst flag. */
data class VodSearchOutcome(
    val items: List<HomeItem>,
    val status: LoadStatus,
    val liveFirst: Boolean,
)
