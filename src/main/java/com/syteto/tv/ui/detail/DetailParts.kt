package com.syteto.tv.ui.detail

import android.content.Context
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import coil.request.ImageRequest
import com.syteto.tv.data.ApiClient
import com.syteto.tv.data.HomeItem
import com.syteto.tv.data.TitleRatingFetcher
import com.syteto.tv.data.UrlResolver
import com.syteto.tv.data.fetchTitleDetails
import com.syteto.tv.data.fetchWatchlist
import com.syteto.tv.data.seriesProgressFetch

/**
 * Where a series stands for the profile: the season and episode last watched (S1 E0 before any),
 * and whether that episode was finished ("watched") or left part way ("resume").
 */
data class ResumeState(val season: Int = 1, val episode: Int = 0, val label: String = "")

/** The detail page's frame: its content over the whole screen, above the backdrop. */
@Composable
fun DetailLayout(content: @Composable () -> Unit) {
    Box(Modifier.fillMaxSize()) { content() }
}

/** The first of [candidates] that has text, trimmed; "" when none has. */
fun resolveSynopsis(vararg candidates: String?): String =
    candidates.firstOrNull { !it.isNullOrBlank() }?.trim().orEmpty()

/** Coil requests for cast headshots; a missing path throws, and the card shows initials. */
object CastPhotoRequests {
    fun create(context: Context, profilePath: String?, crossfade: Boolean): ImageRequest =
        ImageRequest.Builder(context)
            .data(UrlResolver.resolveAgainstHost(requireNotNull(profilePath)))
            .crossfade(crossfade)
            .build()
}

/**
 * Loads the detail page of [item] (details with the similar titles, whether it is on the profile's
 * list, the profile's rating) and keeps it in [SnapshotStore]; null when the details fail.
 */
suspend fun ApiClient.loadSnapshot(context: Context, item: HomeItem, tmdbId: Long): Snapshot? {
    val type = item.mediaType.ifBlank { "movie" }
    val extras = runCatching { fetchTitleDetails(type, tmdbId, true) }.getOrNull() ?: return null
    val inMyList = runCatching { fetchWatchlist().any { it.mediaType == type && it.id == "$tmdbId" } }.getOrNull()
    val rating = runCatching { TitleRatingFetcher(this, type, tmdbId).fetch() }.getOrNull()
    return SnapshotStore.putSnapshot("$type:$tmdbId", extras, inMyList, rating)
}

/** The series' last watched episode from the profile's progress; a film has no resume state. */
suspend fun ApiClient.loadResumeState(context: Context, item: HomeItem, tmdbId: Long): ResumeState {
    if (item.mediaType != "tv") return ResumeState()
    val latest = runCatching { seriesProgressFetch(this, tmdbId) }.getOrDefault(emptyList())
        .maxByOrNull { it.updatedAt ?: "" } ?: return ResumeState()
    return ResumeState(latest.season, latest.episode, if (latest.completed) "watched" else "resume")
}
