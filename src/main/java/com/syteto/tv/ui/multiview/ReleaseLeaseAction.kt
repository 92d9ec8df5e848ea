package com.syteto.tv.ui.multiview

import com.syteto.tv.data.SubmitReportAction

/**
 * Releases a playback lease; any failure is ignored.
 */
internal suspend fun MultiViewModel.releaseLease(leaseToken: String) {
    // Catching Throwable also swallows cancellation, so this never throws.
    try {
        SubmitReportAction(repository)(leaseToken)
    } catch (_: Throwable) {
        // Ignored.
    }
}
