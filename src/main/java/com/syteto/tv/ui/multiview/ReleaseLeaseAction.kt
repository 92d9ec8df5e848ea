package com.syteto.tv.ui.multiview

/**
 * Releases a playback lease; any failure is ignored.
 */
internal suspend fun MultiViewModel.releaseLease(leaseToken: String) {
    // Catching Throwable also swallows cancellation, so this never throws.
    try {
        repository.releaseLease(leaseToken)
    } catch (_: Throwable) {
        // Ignored.
    }
}
