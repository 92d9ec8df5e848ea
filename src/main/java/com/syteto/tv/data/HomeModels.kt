/*
 * Turns home items and both live channel types into PlaybackItem values, and filters home rows and
 * channel lists down to kids content. Every filter relies on one case-insensitive keyword regex,
 * applied to row keys and titles, channel groups or categories, and several HomeItem text fields
 * and genres.
 */
package com.syteto.tv.data

fun HomeItem.toPlaybackItem(): PlaybackItem {
    // The stream URL stays empty. The subtitle falls back to the capitalised media type, so
    // "movie" becomes "Movie". A non-numeric id such as "abc" gives a null tmdbId.
    return PlaybackItem(
        id = "home-$id",
        title = title,
        subtitle = subtitle ?: mediaType.replaceFirstChar { it.uppercaseChar() },
        streamUrl = "",
        posterUrl = posterUrl,
        backdropUrl = backdropUrl,
        isLive = false,
        sourceUrls = emptyList(),
        tmdbId = id.toLongOrNull(),
        mediaType = mediaType.ifBlank { "movie" },
        season = season,
        episode = episode,
    )
}

fun LiveChannel.toPlaybackItem(): PlaybackItem {
    // Blank or placeholder guide text ("Live Stream", "Guide unavailable") becomes null.
    return PlaybackItem(
        id = "live-$id",
        title = name,
        subtitle = "$number | $group",
        streamUrl = streamUrl,
        isLive = true,
        nowPlaying = nowPlaying.takeUnless { it.isBlank() || it == "Live Stream" },
        nextUp = nextUp.takeUnless { it.isBlank() || it == "Guide unavailable" },
        sourceCategory = StreamSource.XstreamLive,
    )
}

fun LiveChannel2.toPlaybackItem(): PlaybackItem {
    return PlaybackItem(
        id = "live2-$id",
        title = name,
        subtitle = category,
        streamUrl = "",
        isLive = true,
        sourceCategory = StreamSource.XstreamLive,
    )
}

/**
 * A matching row keeps all its items; otherwise only HomeItem entries that match on their own
 * survive. Each row is capped at 12 items, rows left empty are dropped, and then the first maxRows
 * rows are kept.
 */
fun List<HomeRow>.kidSafeHomeRows(maxRows: Int = 3): List<HomeRow> {
    return this
        .mapNotNull { row ->
            val rowAllowed = row.key.matchesKidsSignal() || row.title.matchesKidsSignal()
            val safeItems = row.items
                .filter { item -> rowAllowed || (item as? HomeItem)?.matchesKidsSignal() == true }
                .take(12)
            row.takeIf { safeItems.isNotEmpty() }?.copy(items = safeItems)
        }
        .take(maxRows)
}

fun List<LiveChannel>.kidSafeLiveChannels(): List<LiveChannel> =
    filter { it.group.matchesKidsSignal() }

fun List<LiveChannel2>.kidSafeLiveChannels2(): List<LiveChannel2> =
    filter { it.category.matchesKidsSignal() }

/**
 * Substring matching, so "Cartoons" and "Looney Toons" both match.
 */
private val KidsSignal = Regex("kids|family|cartoon|toon", RegexOption.IGNORE_CASE)

fun HomeItem.matchesKidsSignal(): Boolean {
    return listOf(title, mediaType, subtitle, category)
        .plus(genres)
        .any { it.matchesKidsSignal() }
}

private fun String?.matchesKidsSignal(): Boolean {
    // A null string never matches.
    return this?.let { KidsSignal.containsMatchIn(it) } ?: false
}
