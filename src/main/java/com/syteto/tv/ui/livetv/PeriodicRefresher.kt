/*
 * Fetches data for the channels held in the ui state, over and over, and merges it into nowNext.
 * Each pass waits until PinnedIdentityState reports unpinned, then gathers the non-blank ids from
 * search results, channels and curated channels and keeps the first 120 distinct ones. It calls
 * FetchChannelNames on the IO dispatcher and adds a non-empty result.
 */
package com.syteto.tv.ui.livetv

import com.syteto.tv.data.FetchChannelNames
import com.syteto.tv.data.PinnedIdentityState
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

object PeriodicRefresher {
    suspend fun refreshLoop(viewModel: LiveTvViewModel3) {
        while (true) {
            val pinnedFlow = PinnedIdentityState.pinnedMutableFlow
            PinnedIdentityState.awaitUnpinned()
            val value = viewModel.uiState.value
            val list = value.searchResults + value.channels + value.curatedChannels
            val list1 = list.map { it.id }
            val list2 = list1.filter { !it.isBlank() }
            // distinct keeps first occurrences, so search results fill the 120 slots first.
            val list3 = list2.distinct().take(120)
            if (list3.isNotEmpty()) {
                val map = withContext(Dispatchers.IO, FetchChannelNames(list3, viewModel.repository, null))
                if (map.isNotEmpty()) {
                    val g = viewModel.uiState
                    // Map addition lets fetched values replace existing entries with the same key.
                    val t = g.value.copy(nowNext = viewModel.uiState.value.nowNext + map)
                    g.value = t
                }
            }
            // Retry sooner while nothing has been loaded yet.
            val l = if (viewModel.uiState.value.nowNext.isEmpty()) 10000L else 60000L
            delay(l)
        }
    }
}
