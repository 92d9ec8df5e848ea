package com.syteto.tv.ui.livetv

import kotlinx.coroutines.delay

// Retries after ten seconds when categories or channels failed to load.
internal suspend fun LiveTvViewModel3.delayedRefresh() {
    delay(10_000L)
    // Refreshes only if an error flag is still set after the wait. Recovering within the ten
    // seconds skips it.
    if (uiState.value.categoryError || uiState.value.channelLoadError) {
        refresh()
    }
}
