/*
 * Suspends to load the guide once, request focus on the guide body, then reload the same fixed
 * channel list every 60 seconds. Guide mode and row emptiness are checked only at the start, so
 * switching guide mode off later does not stop the loop; only cancelling the coroutine does.
 */
package com.syteto.tv.ui.livetv

import androidx.compose.runtime.MutableState
import androidx.compose.ui.focus.FocusRequester
import com.syteto.tv.data.LiveChannel
import kotlinx.coroutines.delay

/** Loads the guide for the given channels, focuses the guide body, then reloads it every minute. */
internal class GuideAutoLoader(
    private val canShowGuide: Boolean,
    private val guideRowChannels: List<LiveChannel>,
    private val onLoadGuide: (List<LiveChannel>) -> Unit,
    private val guideMode: MutableState<Boolean>,
    private val guideBodyFocus: FocusRequester,
) {
    suspend fun load() {
        if (!guideMode.value || !canShowGuide || guideRowChannels.isEmpty()) return
        onLoadGuide(guideRowChannels)
        // An exception from requestFocus is swallowed so the reload loop still starts.
        runCatching { guideBodyFocus.requestFocus() }
        while (true) {
            delay(60_000)
            onLoadGuide(guideRowChannels)
        }
    }
}
