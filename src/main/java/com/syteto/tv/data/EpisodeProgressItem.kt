package com.syteto.tv.data

/** One episode's saved progress, a row of GET /api/series/{tmdbId}/progress. */
data class EpisodeProgressItem(
    val season: Int,
    val episode: Int,
    val positionSeconds: Int,
    val durationSeconds: Int,
    val watched: Boolean,
    val updatedAt: String?,
) {
    /** [watched] under the name the episode list reads. */
    val completed: Boolean get() = watched
}
