/*
 * Holds one episode's season and episode numbers, its name, and optional descriptive and airing
 * details.
 */
package com.syteto.tv.data

data class EpisodeInfo(
    val episodeNumber: Int,
    val seasonNumber: Int,
    val name: String,
    val overview: String? = null,
    val stillUrl: String? = null,
    val airDate: String? = null,
    val runtime: Int? = null,
    val rating: Double? = null,
)
