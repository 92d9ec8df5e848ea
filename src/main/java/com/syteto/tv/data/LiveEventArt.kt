package com.syteto.tv.data

/**
 * Describes art for a live event: an optional URL, a cover-fit flag, a source, a kind and a
 * fallback marker.
 */
data class LiveEventArt(
    val url: String?,
    val fitCover: Boolean,
    val source: String,
    val kind: String,
    val fallback: Boolean,
)
