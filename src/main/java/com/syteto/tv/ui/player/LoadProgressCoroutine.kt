/*
 * Loads segment markers into state.segments. It then loads either the next episode, for series
 * with season and episode numbers, or the next collection entry, for movies. Each network call
 * runs on the IO dispatcher. A failed call yields null and leaves its state unchanged.
 */
package com.syteto.tv.ui.player

import com.syteto.tv.data.ApiClient
import com.syteto.tv.data.fetchNextEpisode
import com.syteto.tv.data.FetchNextInCollection
import com.syteto.tv.data.FetchSegmentMarkers
import com.syteto.tv.data.PlaybackSession
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/** Fetches segment markers + next-info once the item is known. */
object LoadProgressCoroutine {
    suspend fun execute(
        state: PlayerScreenState,
        isSeries: Boolean,
        item: PlaybackSession,
        isMovie: Boolean,
        api: ApiClient,
        tmdbId: Long,
        mediaType: String
    ) {
        val seg = runCatching {
            // Runtime is read before switching to IO and is sent as durationSeconds for the marker
            // lookup.
            val h = state.runtimeSource.intValue
            withContext(Dispatchers.IO) {
                com.syteto.tv.data.FetchSegmentMarkers(api, tmdbId = tmdbId, mediaType = mediaType, durationSeconds = h)
            }
        }.getOrNull()
        if (seg != null) state.segments.value = seg

        if (isSeries) {
            val s = item.season
            val e = item.episode
            if (s != null && e != null) {
                val next = runCatching { withContext(Dispatchers.IO) { api.fetchNextEpisode(tmdbId, s, e) } }.getOrNull()
                if (next != null) {
                    // A lookup that returns the current season and episode again is not published
                    // as the next episode.
                    val sameEpisode = next.season == item.season && next.episode == item.episode
                    if (!sameEpisode) {
                        state.nextEpisode.value = next
                    }
                }
                // Returning here skips the collection lookup, even when isMovie is also true or
                // the episode fetch failed.
                return
            }
        }
        // Also reached for series items without season/episode numbers.
        if (isMovie) {
            val nc = runCatching { withContext(Dispatchers.IO) { com.syteto.tv.data.FetchNextInCollection(api, tmdbId).fetch() } }.getOrNull()
            if (nc != null) state.nextCollection.value = nc
        }
    }
}
