/*
 * Debounces a live search by 300 ms, then fetches with an 8-second timeout and merges the result
 * into viewModel's search state. Each pass reads the current state, combines the fetched games and
 * channels with it, removes duplicates and writes it back. The loop repeats while the status is
 * not final, up to three fetches in all.
 */
package com.syteto.tv.ui.livetv

import com.syteto.tv.data.LoadStatus
import com.syteto.tv.data.ResponseParsers
import com.syteto.tv.data.StreamUtils
import com.syteto.tv.data.searchLive
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.delay
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.withTimeout
import java.util.Locale

// ── Search refresh (merges fetched results into the current state) ───────

class SearchRefreshJob(
    private val viewModel: LiveTvViewModel,
    private val query: String,
) : suspend (CoroutineScope) -> Unit {

    private suspend fun searchQueryFetch() = viewModel.repository.searchLive(query, 20, null)

    override suspend fun invoke(scope: CoroutineScope) {
        delay(300L)
        var attempt = 0
        while (true) {
            val outcome = runCatching {
                withTimeout(8000L) {
                    searchQueryFetch()
                }
            }.getOrNull()
            // runCatching also catches cancellation, so this rethrows it before any state is
            // written.
            currentCoroutineContext().ensureActive()

            val current = viewModel.searchState.value
            val mergedGames = (outcome?.games ?: emptyList()) + current.games
            // Fetched games come first, so distinctBy keeps them over older copies; the key falls
            // back from eventKey to eventId to name.
            val dedupeGames = mergedGames.distinctBy { it.eventKey ?: it.eventId ?: it.name }

            // Existing channels come first here, so older entries win when cleaned, lowercased
            // names collide; at most 24 are kept.
            val mergedChannels = (current.channels + (outcome?.channels ?: emptyList()))
                .distinctBy { StreamUtils.cleanRawName(it.name).lowercase(Locale.ROOT) }
                .take(24)

            val status = outcome?.status ?: LoadStatus.FAILED

            // Stop once the status is final or the retries are used up.
            if (status.isFinal() || attempt >= 2) {
                viewModel._searchState.value = current.copy(
                    status = status,
                    games = dedupeGames,
                    channels = mergedChannels,
                    retriesExhausted = !status.isFinal(),
                )
                return
            }

            viewModel._searchState.value = current.copy(
                status = status,
                games = dedupeGames,
                channels = mergedChannels,
            )
            // Only delays 0 and 1 of SHORT_RETRY_DELAYS_MS are used, because attempt 2 returns
            // before reaching this line.
            delay(ResponseParsers.SHORT_RETRY_DELAYS_MS[attempt])
            attempt++
        }
    }
}
