/*
 * Loads the guide grid for the stream ids in the passed-in snapshot cur and writes the result into
 * the view model's ui state. It marks the guide as loading, builds the grid on the IO dispatcher
 * with a start of at least 0, then stores the grid, its window and the load time in epoch seconds.
 * An empty id list ends with NO_CHANNELS, and a thrown exception ends with UNAVAILABLE.
 */
package com.syteto.tv.ui.livetv

import com.syteto.tv.data.EpgGridLoader
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

object ChannelLoader2 {
    suspend fun load(cur: LiveUiState, viewModel: LiveTvViewModel3, requestVersion: Long, next: Long) {
        val list = cur.guideStreamIds
        if (list.isEmpty()) {
            // The state is written only while guideRequestVersion still equals requestVersion, so
            // a superseded load leaves the state alone.
            if (viewModel.uiState.value.guideRequestVersion == requestVersion) {
                val g = viewModel.uiState
                val t = g.value.copy(
                    guideLoading = false,
                    guideIssue = LiveTvEmptyState.NO_CHANNELS
                )
                g.value = t
            }
            return
        }
        val g0 = viewModel.uiState
        val loading = g0.value.copy(
            guideLoading = true,
            guideIssue = null
        )
        g0.value = loading
        try {
            val grid = withContext(
                Dispatchers.IO,
                { EpgGridLoader(list, next.coerceAtLeast(0L), viewModel.repository, 3).load() }
            )
            // This is the same version check, made after the load, because another request may
            // have started meanwhile.
            if (viewModel.uiState.value.guideRequestVersion != requestVersion) return
            val g = viewModel.uiState
            val t = g.value.copy(
                guideGrid = grid.channels as Map<Long, List<com.syteto.tv.data.EpgProgram>>,
                guideWindowStart = grid.start,
                guideWindowEnd = grid.end,
                guideLoading = false,
                guideIssue = null,
                guideLoadedAt = System.currentTimeMillis() / 1000L
            )
            g.value = t
            return
        } catch (e: Exception) {
        }
        if (viewModel.uiState.value.guideRequestVersion == requestVersion) {
            val g = viewModel.uiState
            val t = cur
            val v = t.guideWindowStart
            // The window bounds are taken from cur rather than the live state, so a failed load
            // keeps the window from the snapshot.
            val t2 = g.value.copy(
                guideWindowStart = v,
                guideWindowEnd = t.guideWindowEnd,
                guideLoading = false,
                guideIssue = LiveTvEmptyState.UNAVAILABLE
            )
            g.value = t2
        }
    }
}
