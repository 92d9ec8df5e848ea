/*
 * Resolves playback sources for the next series item and, if the activity is still on the player
 * for that item, replaces the route with one built by applyResolution from the result or error. If
 * the route has moved on, the result is dropped and a warning event is logged. Preference values
 * are read from their State holders at the moment run executes. Coroutine cancellation is logged
 * and then rethrown.
 */
package com.syteto.tv

import androidx.compose.runtime.State
import com.syteto.tv.data.ApiClient
import com.syteto.tv.data.ClientLogger
import com.syteto.tv.data.DisplayCapabilities
import com.syteto.tv.data.HomeItem
import com.syteto.tv.data.SeriesNext
import com.syteto.tv.data.PlaybackItem
import com.syteto.tv.data.PlaybackSourceResult
import com.syteto.tv.data.itemId
import com.syteto.tv.data.resolveSources
import kotlinx.coroutines.CancellationException

/**
 * Holds the source item to resolve (homeItem), the player item it is meant for (nextItem) and the
 * series entry whose tmdbId goes into the dropped-result log.
 */
class ResolveNextItemJob(
    private val homeItem: HomeItem,
    private val activity: MainActivity,
    private val nextItem: PlaybackItem,
    private val next: SeriesNext,
    private val api: ApiClient,
    private val preferredLanguageDelegate: State<String>,
    private val preferredVariantDelegate: State<String>,
    private val playCamQualityDelegate: State<Boolean>
) {
    suspend fun run() {
        try {
            var resolved: com.syteto.tv.data.PlaybackSourceResult? = null
            var err: Throwable? = null
            try {
                // If the display snapshot throws, resolution continues with a null device.
                val displaySnap = runCatching { DisplayCapabilities.getSnapshot(activity) }.getOrNull()
                resolved = api.resolveSources(
                    item = homeItem,
                    device = displaySnap,
                    preferredLanguage = preferredLanguageDelegate.value,
                    preferredVariant = preferredVariantDelegate.value.ifBlank { null },
                    allowCam = playCamQualityDelegate.value
                )
            } catch (e: Throwable) { err = com.syteto.tv.data.rethrowIfCancelled(e) }
            logResolveResult(homeItem, resolved, err)
            // The route is compared by equality with a fresh PlayerRoute for nextItem. A route the
            // user changed during resolution fails this test and is left untouched.
            if (activity.route == PlayerRoute(nextItem)) {
                activity.route = PlayerRoute(
                    applyResolution(
                        nextItem, resolved?.copyResettingResume(), err
                    )
                )
            } else {
                com.syteto.tv.data.ClientLogger.enqueueEvent(
                    "resolve_result_dropped", "warn",
                    com.syteto.tv.data.ClientLogger.toJson(
                        mapOf(
                            "resolved_id" to nextItem.itemId,
                            "resolved_tmdb" to next.tmdbId.toString(),
                            "pending_id" to ((activity.route as? PlayerRoute)?.item?.itemId ?: "null"),
                            "current" to (activity.route::class.simpleName ?: "null")
                        )
                    )
                )
            }
        } catch (e: CancellationException) {
            // Record the cancelled resolve before propagating the cancellation.
            logCancelledRequest(homeItem)
            // Rethrown so the coroutine still ends as cancelled after logging.
            throw e
        }
    }
}
