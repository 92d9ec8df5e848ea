/*
 * Starts up to two independent coroutines in the caller's scope: one for the main results search
 * and one for the live channels and games search. Each call is capped at 8,000 ms by
 * withTimeoutOrNull. Because update retries its lambda atomically, the two writers can finish in
 * either order without losing each other's fields.
 */
package com.syteto.tv.ui.search

import com.syteto.tv.data.LoadStatus
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.withTimeoutOrNull

// An empty, non-final result keeps the previous list on screen.
fun CoroutineScope.launchSearches(vodNeeded: Boolean, liveNeeded: Boolean, viewModel: SearchViewModel2, q: String) {

        if (vodNeeded) {
            launch {
                // A thrown error and a timeout both leave h null, which keeps the old results and
                // sets FAILED.
                val h = runCatching {
                    withTimeoutOrNull(8_000) {
                        viewModel.resultsLock.search(q)
                    }
                }.getOrNull()
                // A cancelled scope stops the coroutine here, so it writes nothing.
                ensureActive()
                viewModel.uiState.update {
                    // With 40 items the first 15 are kept; with zero items and a non-final status,
                    // it.results stays.
                    val results = h?.items
                        ?.take(15)
                        ?.takeIf { it.isNotEmpty() || h.status.isFinal }
                        ?: it.results
                    // liveFirst only ever turns on here, since it is ORed with the current value.
                    it.copy(
                        results = results,
                        liveStatus = h?.status ?: LoadStatus.FAILED,
                        liveFirst = it.liveFirst || (h?.preferLive ?: false),
                    )
                }
            }
        }
        if (liveNeeded) {
            launch {
                val r = runCatching {
                    withTimeoutOrNull(8_000) {
                        viewModel.resultsLock.searchLive(q, 20, language = viewModel.language)
                    }
                }.getOrNull()
                ensureActive()
                viewModel.uiState.update {
                    // searchLive asks for 20, but channels and games are each cut to 12 and
                    // checked separately, so one list can refresh while the other stays.
                    it.copy(
                        liveResults = r?.channels?.take(12)
                            ?.takeIf { list -> list.isNotEmpty() || r.status.isFinal }
                            ?: it.liveResults,
                        liveGames = r?.games?.take(12)
                            ?.takeIf { list -> list.isNotEmpty() || r.status.isFinal }
                            ?: it.liveGames,
                        liveSearchStatus = r?.status ?: LoadStatus.FAILED,
                    )
                }
            }
        }
}
