package com.syteto.tv.ui.home

import com.syteto.tv.data.PinnedIdentityState
import kotlinx.coroutines.delay

suspend fun HomeViewModel.pollingRefreshJob() {
    delay(10_000L)
    // Suspends until the identity is no longer pinned before checking for an error.
    PinnedIdentityState.awaitUnpinned()
    // Only act again while the last attempt ended with an error.
    if (uiState.value.error != null) {
        cancelLoading()
    }
}
