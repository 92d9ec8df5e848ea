/*
 * Resolves playback sources for a home item and, if the player still shows the session that was
 * started, replaces the route with one built from the resolution. The suspend invoke operator
 * probes display capabilities and calls resolveSources with the current language, variant and cam
 * preferences. It logs the outcome through logResolveResult and then checks activity.route.
 * Cancellation is logged with logCancelledRequest and rethrown.
 */
package com.syteto.tv

import androidx.compose.runtime.r1_2
import com.syteto.tv.data.ApiClient
import com.syteto.tv.data.DisplayCapabilities
import com.syteto.tv.data.HomeItem
import com.syteto.tv.data.PlaybackSession
import com.syteto.tv.data.resolveSources
import com.syteto.tv.data.rethrowIfCancelled
import kotlinx.coroutines.CoroutineScope
import java.util.concurrent.CancellationException

class PlaybackStartCoroutine(
    private val homeItem: HomeItem,
    private val activity: MainActivity,
    private val playbackItem: PlaybackSession,
    private val api: ApiClient,
    private val preferredLanguage: r1_2<String>,
    private val preferredVariant: r1_2<String>,
    private val playCamQuality: r1_2<Boolean>,
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        try {
            // A failed capability probe does not stop playback: getOrNull gives null, and
            // resolveSources is called with device null.
            val capsResult = runCatching {
                DisplayCapabilities.getSnapshot(activity)
            }
            // preferredVariant is passed as null when it is blank, so an empty string never
            // reaches the resolver.
            val result = runCatching {
                api.resolveSources(
                    homeItem,
                    device = capsResult.getOrNull(),
                    preferredLanguage = preferredLanguage.value,
                    preferredVariant = preferredVariant.value.takeIf { it.isNotBlank() },
                    allowCam = playCamQuality.value,
                )
            }
            // A failed resolve goes through rethrowIfCancelled before it is logged
            val error = result.exceptionOrNull()
            val (data, failure) = if (error == null) {
                Pair(result.getOrNull(), null)
            } else {
                Pair(null, rethrowIfCancelled(error))
            }
            logResolveResult(
                homeItem,
                data,
                failure,
            )
            // Only update the player if it still shows the item that was started
            val current = activity.route
            if (current is PlayerRoute && current.item.id == playbackItem.id) {
                activity.route = PlayerRoute(
                    applyResolution(
                        playbackItem, data, failure,
                    ),
                )
            }
        } catch (err: CancellationException) {
            // Logs the cancellation, then rethrows it so the caller sees the coroutine as
            // cancelled rather than completed.
            logCancelledRequest(homeItem)
            throw err
        }
    }
}
