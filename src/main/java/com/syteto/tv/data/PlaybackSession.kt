package com.syteto.tv.data

import androidx.media3.common.MediaItem

/**
 * What the player shows: a channel-shaped item (name, group, logo, stream id) that also carries a
 * title's ids and an event's labels. Built from home items and live channels (ContentFilters) and
 * from local files (devicemedia/PlayerContent, which passes the file URL fourth).
 */
data class PlaybackSession(
    val id: String,
    val name: String,
    val group: String,
    val url: String = "",
    val logo: String = "",
    val posterUrl: String? = null,
    val backdropUrl: String? = null,
    val isLive: Boolean = false,
    val mediaType: String? = null,
    val tmdbId: Long? = null,
    val season: Int? = null,
    val episode: Int? = null,
    val replayLabel: String? = null,
    val streamId: String? = null,
    val source: StreamSource? = null,
    val streamSource: StreamSource = source ?: StreamSource.Unknown,
    val nowPlaying: String? = null,
    val eventId: String? = null,
    val eventTitle: String? = null,
    val eventRevision: Long? = null,
    val league: String? = null,
    val homeTeam: String? = null,
    val awayTeam: String? = null,
    val streamInfo: String? = null,
    val contentType: String? = null,
) {
    val title: String get() = name
    val subtitle: String get() = group
    val itemId: String get() = id
    val playbackUrl: String get() = url
    val channelKey: String? get() = streamId
    val sourceCategory: StreamSource get() = streamSource

    /** Live channels play as a linear stream. */
    val isLinear: Boolean get() = isLive

    fun toMediaItem(): MediaItem = MediaItem.Builder().setMediaId(id).setUri(url).build()
}
