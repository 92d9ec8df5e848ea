package com.syteto.tv.data

/**
 * One season's display metadata.
 */
data class SeasonSummary(
    val seasonNumber: Int,
    val name: String,
    val episodeCount: Int,
    val airDate: String?,
    val overview: String?,
    val posterUrl: String?,
)
