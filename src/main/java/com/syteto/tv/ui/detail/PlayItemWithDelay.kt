/*
 * Saves watch progress for the plan's season, episode and duration, waiting at most 2,500 ms, then
 * opens playTarget through onPlay.
 */
package com.syteto.tv.ui.detail

import android.content.Context
import com.syteto.tv.data.ApiClient
import com.syteto.tv.data.HomeItem
import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.withTimeout

suspend fun playItemWithDelay(
    onPlay: (HomeItem) -> Unit,
    playTarget: HomeItem,
    api: ApiClient,
    context: Context,
    item: HomeItem,
    plan: PlayAction,
) {
    try {
        withTimeout(2_500) {
            saveWatchProgress(api, context, item, plan.season, plan.episode, plan.durationSeconds)
        }
    } catch (error: Throwable) {
        // Playback still opens if saving the progress is slow or fails.
        currentCoroutineContext().ensureActive()
    }
    onPlay(playTarget)
}
