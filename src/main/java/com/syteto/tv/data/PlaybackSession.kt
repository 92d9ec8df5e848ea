package com.syteto.tv.data

import androidx.media3.common.MediaItem

/**
 * What the player plays: the tree's player files name the route's [PlaybackItem] PlaybackSession
 * (the Player route hands its item to the player, which passes it on under this name), so the two
 * are one class. The channel-shaped names some callers use (name, group, url, stream id) read the
 * item's fields.
 */
typealias PlaybackSession = PlaybackItem

/**
 * The channel-shaped form in which home items and live channels (ContentFilters) and local files
 * (devicemedia/PlayerContent, which passes the file URL fourth) build an item; the logo stands in
 * for a missing poster.
 */
fun PlaybackSession(
    id: String,
    name: String,
    group: String,
    url: String = "",
    logo: String = "",
    posterUrl: String? = null,
    backdropUrl: String? = null,
    isLive: Boolean = false,
    mediaType: String? = null,
    tmdbId: Long? = null,
    season: Int? = null,
    episode: Int? = null,
    replayLabel: String? = null,
    streamId: String? = null,
    source: StreamSource? = null,
    streamSource: StreamSource = source ?: StreamSource.Unknown,
): PlaybackItem = PlaybackItem(
    id, name, group, url,
    channelKey = streamId,
    posterUrl = posterUrl ?: logo.ifBlank { null },
    backdropUrl = backdropUrl,
    isLive = isLive,
    mediaType = mediaType,
    tmdbId = tmdbId,
    season = season,
    episode = episode,
    replayLabel = replayLabel,
    sourceCategory = streamSource,
)

val PlaybackItem.name: String get() = title
val PlaybackItem.group: String get() = subtitle
val PlaybackItem.url: String get() = streamUrl
val PlaybackItem.itemId: String get() = id
val PlaybackItem.playbackUrl: String get() = streamUrl
val PlaybackItem.streamSource: StreamSource get() = sourceCategory

/** The channel's logo: the item keeps it as its poster. */
val PlaybackItem.logo: String get() = posterUrl.orEmpty()

/** Live channels play as a linear stream. */
val PlaybackItem.isLinear: Boolean get() = isLive

/** The title this item plays, as a home item under [id] (the resolve's key), for resolving it again. */
fun PlaybackItem.titleItem(id: String): HomeItem = HomeItem(
    id = id,
    title = title,
    mediaType = mediaType ?: "movie",
    posterUrl = posterUrl,
    backdropUrl = backdropUrl,
    season = season,
    episode = episode,
)

fun PlaybackItem.toMediaItem(): MediaItem = MediaItem.Builder().setMediaId(id).setUri(streamUrl).build()
