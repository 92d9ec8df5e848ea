package com.syteto.tv.ui.detail

import com.syteto.tv.data.TitleExtras

/**
 * Cached detail state of one title.
 */
data class Snapshot(
    val extras: TitleExtras,
    val inMyList: Boolean,
    val titleRating: Int,
    val fetchedAtMs: Long,
    val prefetched: Boolean,
    val railLoaded: Boolean,
)
