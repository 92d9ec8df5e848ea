package com.syteto.tv.ui.home

internal suspend fun HomeViewModel.refreshHome() {
    // Continue-watching is refreshed before home content; the in-flight flag is cleared once both
    // finish or either step fails.
    try {
        refreshContinueWatching()
        loadHomeContent()
    } finally {
        // Clear the in-flight flag under the state's own lock.
        synchronized(refreshState) {
            refreshState.inFlight = false
        }
    }
    // Runs only after inFlight is false, so a new refresh can start from here.
    onRefreshFinished()
}
