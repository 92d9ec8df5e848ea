/*
 * Holds the metadata for one episode of a title, identified by tmdbId, season and episode.
 */
package com.syteto.tv.data

data class EpisodeDetail(
    val tmdbId: Long,
    val season: Int,
    val episode: Int,
    val title: String?,
    val overview: String?,
    val stillUrl: String?,
    val runtimeSeconds: Int?,
    val airDate: String?
)
