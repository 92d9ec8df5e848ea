package com.syteto.tv.data

/**
 * The id is expected as "<type>:<value>", so "movie:42" gives media type "movie" and tmdb id "42".
 * With no ':' both halves come back as the whole id.
 */
data class HeyMiraPick(
    val id: String,
    val title: String,
    val art: String?,
    val why: String,
    val playable: String,
    val sourceCount: Int?,
    val action: String? = null,
    val season: Int? = null,
    val episode: Int? = null,
    val year: Int? = null,
) {
    /** True for live events, live channels and picks whose action is "watch_live". */
    val isLive: Boolean
        get() = id.startsWith("live_event:") || id.startsWith("live_channel:") || action == "watch_live"
    /**
     * Represent a pick as a HomeItem. The id is split at its first ':' into media type and tmdb id.
     */
    fun toMediaItem(): HomeItem = HomeItem(
        id = id.substringAfter(':'),
        title = title,
        mediaType = id.substringBefore(':'),
        posterUrl = art,
        backdropUrl = art,
        season = season,
        episode = episode,
        // Live picks are tagged "live" and carry the part after the prefix as their embed.
        category = if (isLive) "live" else null,
        liveEventKey = if (isLive) id.substringAfter(':') else null,
        liveEventSources = if (isLive) listOf(id.substringAfter(':')) else emptyList(),
        // Live picks pass their source count; everything else passes 0.
        liveEventSourceCount = if (isLive && sourceCount != null) sourceCount else 0,
    )
}
