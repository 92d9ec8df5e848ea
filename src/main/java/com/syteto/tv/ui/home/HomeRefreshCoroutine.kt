package com.syteto.tv.ui.home

internal suspend fun HomeViewModel.refreshHome() {
    // Continue-watching is refreshed before home content; both finish before the in-flight flag is
    // cleared.
    refreshContinueWatching()
    loadHomeContent()
    // Clear the in-flight flag under the state's own lock.
    synchronized(refreshState) {
        refreshState.inFlight = false
    }
    // Runs only after inFlight is false, so a new refresh can start from here.
    onRefreshFinished()
}
