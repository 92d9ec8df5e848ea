package com.syteto.tv

import com.syteto.tv.data.LiveChannel2 as LiveChannel
import com.syteto.tv.ui.livetv.LiveTvViewModel3
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

/**
 * Periodic refresh of the Live TV guide channels, once per minute.
 */
class GuideRefreshJob(
    private val guideChannels: List<LiveChannel>,
    private val liveTvVm: LiveTvViewModel3,
) {

    suspend operator fun invoke(scope: CoroutineScope) {
        // An empty list skips even the initial load, and no refresh loop starts.
        if (guideChannels.isEmpty()) return

        // Initial load.
        liveTvVm.updateChannels(guideChannels, forceRefresh = false)

        // Refresh every 60 seconds.
        while (true) {
            // Delay is cancellable. The loop never exits on its own and stops only when the
            // caller's coroutine is cancelled.
            delay(60_000L)
            liveTvVm.updateChannels(guideChannels, forceRefresh = false)
        }
    }
}
