/*
 * Records how far playback of a title or episode got and converts it into a HomeItem for the rows,
 * with a progress percentage. key covers only media type and id, so every episode of a show shares
 * it; itemKey also separates season and episode.
 */
package com.syteto.tv.data

data class CwEntry(
    val tmdbId: Long,
    val mediaType: String,
    val title: String,
    val posterUrl: String?,
    val backdropUrl: String?,
    val season: Int?,
    val episode: Int?,
    val positionSeconds: Long,
    val durationSeconds: Long,
    val updatedAtMs: Long,
) {
    val key: String get() = "$mediaType:$tmdbId"
    /**
     * Progress is position*100/duration clamped to 0..100, so 1800 of 3600 seconds gives 50; a
     * duration of zero or less gives null.
     */
    fun toPlaybackItem(): HomeItem = HomeItem(
        id = tmdbId.toString(),
        title = title,
        mediaType = mediaType,
        posterUrl = posterUrl,
        backdropUrl = backdropUrl,
        season = season,
        episode = episode,
        progressPercent = if (durationSeconds > 0) ((positionSeconds * 100) / durationSeconds).toInt().coerceIn(0, 100) else null,
    )

    fun key(): String = key

    /** Ledger identity: media type, title id, season and episode (0 when absent). */
    fun itemKey(): String = "$mediaType:$tmdbId:${season ?: 0}:${episode ?: 0}"
}
