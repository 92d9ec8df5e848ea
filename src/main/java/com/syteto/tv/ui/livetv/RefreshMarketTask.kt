package com.syteto.tv.ui.livetv

/**
 * Shows loading and clears legacy before refresh starts.
 */
internal suspend fun RefreshMarketTask(viewModel: LiveTvViewModel) {
    viewModel._state.value = viewModel._state.value.copy(loading = true, legacy = false)
    viewModel.refresh()
}
