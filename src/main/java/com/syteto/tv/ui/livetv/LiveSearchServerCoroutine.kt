/*
 * Waits 250 ms and then runs the server search on the IO dispatcher. The results go to uiState
 * only if stateVersion still equals the queryVersion this call started with. On failure the local
 * matches are shown with searchFailed set, and cancellation is rethrown.
 */
package com.syteto.tv.ui.livetv

import com.syteto.tv.data.AnalyticsReporter
import com.syteto.tv.data.LiveChannel2 as LiveChannel
import com.syteto.tv.data.searchLive
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext
import java.util.concurrent.CancellationException

// Debounced server-side channel search; results of a superseded query are dropped.
suspend fun LiveTvViewModel3.LiveSearchServerCoroutine(
    normalized: String,
    queryVersion: Long,
    localMatches: List<LiveChannel>,
) {
    // If the job is cancelled during this wait, no request is sent.
    delay(250)
    try {
        val currentQuery = searchQuery
        val api = channelCache.api
        val channels: List<LiveChannel> = withContext(kotlinx.coroutines.Dispatchers.IO) {
            api.searchLive(normalized, currentQuery, 50)
        }
        // A call made for version 3 that returns after a new query raised stateVersion to 4 leaves
        // uiState untouched.
        if (queryVersion != stateVersion) return

        // Server results come before localMatches in the list given, with normalized, to F_2.H.
        val merged = androidx.work.F_2.H(normalized, channels.plus(localMatches))
        AnalyticsReporter.logLiveLoad("search_server", true, channels.size)
        if (merged.isEmpty()) {
            AnalyticsReporter.logLiveLoad("search_empty", true, 0)
        }
        uiState.value = uiState.value.copy(
            searchResults = merged,
            isSearching = false,
        )
    } catch (c: CancellationException) {
        throw c
    } catch (e: Exception) {
        // The same version check keeps a stale failure from overwriting newer results.
        if (queryVersion != stateVersion) return
        AnalyticsReporter.logLiveLoad("search_server", false, error = e.message)
        uiState.value = uiState.value.copy(
            searchResults = localMatches,
            isSearching = false,
            searchFailed = true,
        )
    }
}
