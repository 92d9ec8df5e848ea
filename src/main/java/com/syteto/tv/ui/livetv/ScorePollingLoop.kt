/*
 * Refreshes the live TV view model immediately, then repeatedly on a timer until its state becomes
 * legacy, waiting for the pinned identity to be released before each refresh.
 */
package com.syteto.tv.ui.livetv

import com.syteto.tv.data.PinnedIdentityState
import com.syteto.tv.data.ResponseParsers

internal suspend fun scorePollingLoop(viewModel: LiveTvViewModel) {
    viewModel.refresh()
    do {
        val state = viewModel.state.value
        if (state.legacy) break

        // Zero or negative failure counts mean healthy, so the next refresh waits one minute.
        val delay = if (viewModel.failures <= 0) {
            60_000L
        } else {
            // Back off by the number of consecutive failures, capped at the third delay
            val retryDelays = ResponseParsers.retryDelaysMs
            retryDelays[minOf(viewModel.failures - 1, 2)]
        }
        kotlinx.coroutines.delay(delay)

        PinnedIdentityState.awaitUnpinned()
        viewModel.refresh()
    } while (true)
}
