package com.syteto.tv.ui.browse

import android.os.SystemClock
import com.syteto.tv.data.ApiClient
import com.syteto.tv.data.HomeResponse
import com.syteto.tv.data.HomeRow
import com.syteto.tv.data.browseFetch
import java.io.IOException
import java.util.concurrent.CancellationException
import java.util.concurrent.TimeoutException
import kotlin.random.Random
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeoutOrNull

/**
 * `api.browse(mediaType, languageKey, profileKey) { warming line }`, as the first commit's BrowseContent calls it
 * (declared nowhere): the type's rails through the tree's PageLoader, which fetches a warming answer again with
 * backoff while [onWarming] shows the line, kept in MediaListCache for the key. Outcomes and texts are those of
 * BrowseLoadCoroutine.load (out with CamQualityToggleAction, whose kind 1 it hands PageLoader), which sets the
 * screen's states itself: here an empty or still-warming end keeps the rows already in memory, or throws its text.
 */
suspend fun ApiClient.browse(
    mediaType: String,
    languageKey: String,
    profileKey: String,
    onWarming: (String?) -> Unit,
): List<HomeRow> {
    val cached = MediaListCache.getCachedList(languageKey, profileKey, mediaType)
    val failed = "Couldn't load this right now. Press OK to try again."
    // Each fetch gets 25 s; a first one that fails or runs out ends the load.
    val fetch: suspend () -> HomeResponse? = { withTimeoutOrNull(25_000L) { withContext(Dispatchers.IO) { browseFetch(mediaType) } } }
    val first = try {
        fetch()
    } catch (e: CancellationException) {
        throw e
    } catch (e: Exception) {
        throw IOException(failed, e)
    } ?: throw IOException(failed, TimeoutException("browse"))
    val state = PageLoader.loadPages(
        first,
        cached != null,
        fetch,
        { onWarming("Getting your shows ready\u2026") },
        { _, _ -> },
        Random.Default,
        { delay(it) },
        SystemClock::elapsedRealtime,
    )
    onWarming(null)
    @Suppress("UNCHECKED_CAST")
    return when (state) {
        is RowsState -> (state.rows as List<HomeRow>).also { MediaListCache.putCachedList(languageKey, profileKey, mediaType, it) }
        is FailedState -> throw IOException(failed, state.error)
        is BrowseStillWarmingState -> cached ?: throw IOException("Still getting your shows ready \u2014 try again in a moment")
        else -> cached ?: throw IOException("Nothing here yet - check your connection and try again.")
    }
}
