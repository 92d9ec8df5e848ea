/*
 * Decides which play action a detail screen offers for a title and publishes it through two
 * Compose states. For series it checks server progress first. When that is empty it falls back to
 * the local continue-watching store and then to next-episode lookups. For other types it combines
 * the local store with the account watch history. Each network or store call runs on the IO
 * dispatcher inside runCatching, so a failure drops to the next fallback. The caller reads
 * playPlan and playPlanSettled, and the finally block sets the latter true on every exit path.
 */
package com.syteto.tv.ui.detail

import android.content.Context
import androidx.compose.runtime.MutableState
import com.syteto.tv.data.ApiClient
import com.syteto.tv.data.ContinueWatchingCache
import com.syteto.tv.data.HomeItem
import com.syteto.tv.data.fetchNextEpisode
import com.syteto.tv.data.fetchWatchHistory
import com.syteto.tv.data.loadRecentEntries
import com.syteto.tv.data.seriesProgressFetch
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlin.math.max

internal suspend fun loadPlayPlan(
    item: HomeItem,
    tmdbId: Long?,
    playPlan: MutableState<PlayAction>,
    playPlanSettled: MutableState<Boolean>,
    api: ApiClient,
    context: Context,
) {
    playPlan.value = PlayAction()
    // Non-tv items count as settled at once, while series stay unsettled until the finally block
    // runs.
    playPlanSettled.value = item.mediaType != "tv"
    // The plan counts as settled once loading ends, whether it succeeded or not.
    try {
    // Without a TMDB id the default empty PlayAction stays, and the finally block still runs after
    // this return.
    val tmdb = tmdbId ?: return
    if (item.mediaType == "tv") {
        val progress = runCatching {
            withContext(Dispatchers.IO) { seriesProgressFetch(api, tmdb) }
        }.getOrDefault(emptyList())
        if (progress.isEmpty()) {
            val cwEntry = runCatching {
                val store = ContinueWatchingCache.helper.getStore(context)
                val sessionKey = currentUserKey()
                val userScope = currentProfileId(context)
                withContext(Dispatchers.IO) { store.loadRecentEntries(sessionKey, userScope) }
            }.getOrNull()?.firstOrNull { it.tmdbId == tmdb && it.mediaType == "tv" }
            // Resuming needs more than 30 seconds of progress and a position that isNearlyWatched
            // rejects. An entry lacking season or episode falls through to the next-episode lookup
            // below.
            if (cwEntry != null && cwEntry.positionSeconds > 30 && !isNearlyWatched(cwEntry.positionSeconds.toInt(), cwEntry.durationSeconds.toInt())) {
                val season = cwEntry.season
                val episode = cwEntry.episode
                if (season != null && episode != null) {
                    playPlan.value = PlayAction(
                        label = "Resume",
                        shouldResume = true,
                        watched = false,
                        season = season,
                        episode = episode,
                        durationSeconds = cwEntry.durationSeconds
                    )
                    return
                }
            }
            // With no entry and no item season or episode, the seed is season 1, episode 0.
            val seedSeason = cwEntry?.season ?: (item.season ?: 1)
            val seedEpisode = cwEntry?.episode ?: (item.episode ?: 0)
            val next = runCatching {
                withContext(Dispatchers.IO) { api.fetchNextEpisode(tmdb, seedSeason, seedEpisode) }
            }.getOrNull() ?: runCatching {
                withContext(Dispatchers.IO) { api.fetchNextEpisode(tmdb, seedSeason, max(0, seedEpisode - 1)) }
            }.getOrNull()
            if (next != null) {
                playPlan.value = PlayAction(
                    label = "Play",
                    shouldResume = false,
                    // The entry's episode was finished (else it resumed above); without one nothing was.
                    watched = cwEntry != null,
                    season = next.season,
                    episode = next.episode,
                    durationSeconds = 0
                )
            }
            return
        }
        // Among server rows, this picks the most recently updated unwatched one past 30 seconds.
        // updatedAt is compared as a string, and null ranks as the empty string, the lowest.
        val resumeTarget = progress.filter { !it.watched && it.positionSeconds > 30 && !isNearlyWatched(it.positionSeconds, it.durationSeconds) }
            .maxByOrNull { it.updatedAt ?: "" }
        if (resumeTarget != null) {
            playPlan.value = PlayAction(
                label = "Resume",
                shouldResume = true,
                watched = false,
                season = resumeTarget.season,
                episode = resumeTarget.episode,
                durationSeconds = resumeTarget.durationSeconds.toLong()
            )
            return
        }
        // Reached only when no row is resumable. The list is non-empty here, so the plan targets
        // the episode after the most recently updated row.
        val latest = progress.maxByOrNull { it.updatedAt ?: "" } ?: return
        val next = runCatching {
            withContext(Dispatchers.IO) { api.fetchNextEpisode(tmdb, latest.season, latest.episode) }
        }.getOrNull()
        if (next != null) {
            playPlan.value = PlayAction(
                label = "Play",
                shouldResume = false,
                watched = true,
                season = next.season,
                episode = next.episode,
                durationSeconds = 0
            )
        } else {
            // When no next episode is found or the fetch fails, the plan falls back to that latest
            // row's own episode.
            playPlan.value = PlayAction(
                label = "Play",
                shouldResume = false,
                watched = true,
                season = latest.season,
                episode = latest.episode,
                durationSeconds = 0
            )
        }
        return
    }
    // A blank media type is treated as movie, so only entries stored with the resolved type match.
    val mediaType = if (item.mediaType.isBlank()) "movie" else item.mediaType
    val entry = runCatching {
        val store = ContinueWatchingCache.helper.getStore(context)
        val sessionKey = currentUserKey()
        val userScope = currentProfileId(context)
        withContext(Dispatchers.IO) { store.loadRecentEntries(sessionKey, userScope) }
    }.getOrNull()?.find { it.tmdbId == tmdb && it.mediaType == mediaType }
    val shouldResume = entry != null &&
        entry.positionSeconds > 30 &&
        !isNearlyWatched(entry.positionSeconds.toInt(), entry.durationSeconds.toInt())
    // Watch history is only consulted when there is no continue-watching entry.
    val watched = entry == null && run {
        // A failed history fetch yields an empty list, which means not watched. History ids are
        // matched against the TMDB id as a string.
        val history = runCatching {
            withContext(Dispatchers.IO) { api.fetchWatchHistory() }
        }.getOrDefault(emptyList())
        history.any { it.id == tmdb.toString() }
    }
    val durationSeconds = when {
        entry == null -> 0L
        // An entry with duration 100 and a position from 1 to 99 reports duration 0. For example,
        // position 40 with duration 100 gives 0, while position 40 with duration 3000 keeps 3000.
        entry.durationSeconds == 100L && entry.positionSeconds in 1L..99L -> 0L
        else -> entry.durationSeconds
    }
    playPlan.value = PlayAction(
        label = if (shouldResume) "Resume" else "Play",
        shouldResume = shouldResume,
        watched = watched,
        durationSeconds = durationSeconds
    )
    } finally {
        playPlanSettled.value = true
    }
}
