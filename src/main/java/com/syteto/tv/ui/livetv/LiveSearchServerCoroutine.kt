package com.syteto.tv.ui.livetv

import com.syteto.tv.data.AnalyticsReporter
import com.syteto.tv.data.LiveChannel
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext
import java.util.concurrent.CancellationException

// Debounced server-side channel search; results of a superseded query are dropped.
suspend fun LiveTvViewModel.LiveSearchServerCoroutine(
    normalized: String,
    queryVersion: Long,
    localMatches: List<LiveChannel>,
) {
    // Cancellation during this 250 ms wait ends the call before any request is made.
    delay(250)
    try {
        // searchQuery is read after the delay, so it can differ from normalized.
        val currentQuery = searchQuery
        val api = channelCache.api
        val channels: List<LiveChannel> = withContext(kotlinx.coroutines.Q_2.b) {
            api.searchChannels(normalized, currentQuery, 50)
        }
        // A newer query has started; stale results are dropped and searchLoading is left for that
        // query to settle.
        if (queryVersion != stateVersion) return

        val merged = androidx.work.F_2.H(normalized, kotlin.collections.o.L0(channels, localMatches))
        // The logged count is the server result size, not the merged size.
        AnalyticsReporter.logLiveLoad("search_server", true, channels.size)
        if (merged.isEmpty()) {
            AnalyticsReporter.logLiveLoad("search_empty", true, 0)
        }
        uiState.value = uiState.value.copy(
            searchResults = merged,
            searchLoading = false,
        )
    } catch (c: CancellationException) {
        throw c
    } catch (e: Exception) {
        if (queryVersion != stateVersion) return
        AnalyticsReporter.logLiveLoad("search_server", false, error = e.message)
        // On failure, the local matches are still shown, with the error flag set.
        uiState.value = uiState.value.copy(
            searchResults = localMatches,
            searchLoading = false,
            searchError = true,
        )
    }
}
