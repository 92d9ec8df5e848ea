/*
 * Loads an EPG guide grid for the given stream ids on the IO dispatcher and copies the window and
 * programs into the UI state. Writes happen only while guideRequestVersion still equals
 * requestVersion, so a later request wins. Any exception clears the loading flag and sets
 * guideIssue to UNAVAILABLE, under the same version check.
 */
package com.syteto.tv.ui.livetv

import com.syteto.tv.data.EpgGridLoader
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun FetchStreamStates(
    sameRows: Boolean,
    followingNow: Boolean,
    state: LiveUiState,
    viewModel: LiveTvViewModel3,
    streamIds: List<Long>,
    requestVersion: Long
) {
    try {
        // Keep the current guide window only when refreshing the same rows without following "now".
        val start = if (sameRows && !followingNow && state.guideWindowStart > 0L) {
            state.guideWindowStart
        } else {
            // Otherwise a zero start is passed, and the window that gets stored comes from the
            // loader's result, not from this value.
            0L
        }
        val fetchedRows = withContext(Dispatchers.IO) {
            EpgGridLoader(streamIds, start, viewModel.repository, 3).load()
        }
        if (viewModel.uiState.value.guideRequestVersion != requestVersion) return
        viewModel.uiState.value = viewModel.uiState.value.copy(
            guideGrid = fetchedRows.channels as Map<Long, List<com.syteto.tv.data.EpgProgram>>,
            guideWindowStart = fetchedRows.start,
            guideWindowEnd = fetchedRows.end,
            guideLoading = false,
            guideIssue = null,
            guideLoadedAt = System.currentTimeMillis() / 1_000L,
            guideStreamIds = streamIds
        )
    } catch (_: Exception) {
        if (viewModel.uiState.value.guideRequestVersion == requestVersion) {
            viewModel.uiState.value = viewModel.uiState.value.copy(
                guideLoading = false,
                guideIssue = LiveTvEmptyState.UNAVAILABLE
            )
        }
    }
}
