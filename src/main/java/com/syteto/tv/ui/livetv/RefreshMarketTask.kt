package com.syteto.tv.ui.livetv

internal suspend fun RefreshMarketTask(viewModel: LiveTvViewModel) {
    // Clears legacy and shows loading before refresh runs.
    viewModel.mutableState.value = viewModel.mutableState.value.copy(loading = true, legacy = false)
    viewModel.refresh()
}
