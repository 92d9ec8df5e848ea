/*
 * Keeps the live-TV "on now" row filled by polling live events forever. Each cycle waits for
 * PinnedIdentityState, fetches on the IO dispatcher and keeps at most 12 accepted events. It
 * writes them into viewModel.uiState, then sleeps 15 s when the row is empty and 60 s otherwise.
 */
package com.syteto.tv.ui.livetv

import com.syteto.tv.data.LiveEventCard
import com.syteto.tv.data.PinnedIdentityState
import com.syteto.tv.data.liveEventsFetch
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

class LiveTvChannelPoller(private val viewModel: LiveTvViewModel3) {

    suspend fun run() {
        while (true) {
            PinnedIdentityState.pinnedMutableFlow
            // Called at the top of every cycle, so each fetch happens only after this returns.
            PinnedIdentityState.awaitUnpinned()

            var result: List<LiveEventCard>? = null
            try {
                // Any Throwable from the fetch is caught and leaves result null, so this cycle
                // changes nothing in uiState.
                result = withContext(Dispatchers.IO) { liveEventsFetch(viewModel.repository) }
            } catch (_: Throwable) {
            }

            result?.let { events ->
                val filtered = events.filter { event ->
                    when (event.status.lowercase()) {
                        "live", "upcoming", "scheduled" -> true
                        "unknown" -> {
                            // An "unknown" status is kept only if startsAt is non-null and has a
                            // non-whitespace character.
                            val start = event.startsAt
                            start != null && start.isNotBlank()
                        }
                        else -> false
                    }
                }
                val trimmed = filtered.take(12)
                val state = viewModel.uiState.value
                // An empty result replaces the row only when the row is already empty. For
                // example, 5 events shown and 0 fetched keeps the 5.
                if (trimmed.isNotEmpty() || state.onNowEvents.isEmpty()) {
                    viewModel.uiState.value = state.copy(onNowEvents = trimmed)
                }
            }

            // Poll faster while nothing is on now
            val isEmpty = viewModel.uiState.value.onNowEvents.isEmpty()
            delay(if (isEmpty) 15_000L else 60_000L)
        }
    }
}
