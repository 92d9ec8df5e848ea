package com.syteto.tv.ui.livetv

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Loads guide data for streamIds on the IO dispatcher. Results and failures are applied only if
 * guideRequestVersion still equals requestVersion.
 */
internal suspend fun FetchStreamStates(
    sameRows: Boolean,
    followingNow: Boolean,
    state: LiveUiState,
    viewModel: LiveTvViewModel,
    streamIds: List<Long>,
    requestVersion: Long
) {
    try {
        // Keep the current guide window only when refreshing the same rows without following "now".
        val start = if (sameRows && !followingNow && state.guideWindowStart > 0L) {
            state.guideWindowStart
        } else {
            0L
        }
        val fetchedRows = withContext(Dispatchers.IO) {
            EpgGridLoader(streamIds, start, viewModel.repository)
        }
        // A newer guide request has started, so this older result must not overwrite its state.
        if (viewModel.uiState.value.guideRequestVersion != requestVersion) return
        viewModel.uiState.value = viewModel.uiState.value.copy(
            liveStates = fetchedRows.channels,
            guideWindowStart = fetchedRows.start,
            guideWindowEnd = fetchedRows.end,
            isLoadingGuide = false,
            emptyState = null,
            guideDataUpdatedAtSeconds = System.currentTimeMillis() / 1_000L,
            guideStreamIds = streamIds
        )
    } catch (_: Exception) {
        // A failure of a superseded request is ignored, leaving the newer request's loading state
        // untouched.
        if (viewModel.uiState.value.guideRequestVersion == requestVersion) {
            viewModel.uiState.value = viewModel.uiState.value.copy(
                isLoadingGuide = false,
                emptyState = LiveTvEmptyState.UNAVAILABLE
            )
        }
    }
}
