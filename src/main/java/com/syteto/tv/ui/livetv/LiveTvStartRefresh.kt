/*
 * Refreshes the view model once, then starts the periodic refresh loop unless a pagingJob is still
 * active, so repeated calls keep at most one loop running.
 */
package com.syteto.tv.ui.livetv

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class LiveTvStartRefresh(
    private val viewModel: LiveTvViewModel3,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.refresh()
        val existingJob = viewModel.pagingJob
        if (existingJob == null || !existingJob.isActive) {
            // The loop is launched in viewModelScope rather than scope, so it outlives the caller
            // until the view model is cleared.
            viewModel.pagingJob =
                viewModel.viewModelScope.launch { PeriodicRefresher.refreshLoop(viewModel) }
        }
    }
}
