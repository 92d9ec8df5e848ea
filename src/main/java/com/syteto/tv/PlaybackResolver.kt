/*
 * Resolves playback sources for one home item in a single suspend call: after a 400 ms pause it
 * reads the display capabilities, requests sources with the preference values read at that moment,
 * logs the outcome and then updates the player route. The result is kept only while a PlayerRoute
 * for the same itemId is showing; otherwise a drop event is queued. Cancellation is logged and
 * rethrown.
 */
package com.syteto.tv

import androidx.compose.runtime.State
import com.syteto.tv.data.ApiClient
import com.syteto.tv.data.ClientLogger
import com.syteto.tv.data.DisplayCapabilities
import com.syteto.tv.data.HomeItem
import com.syteto.tv.data.PlaybackItem
import com.syteto.tv.data.resolveSources
import com.syteto.tv.data.itemId
import com.syteto.tv.data.rethrowIfCancelled
import kotlinx.coroutines.CancellationException

// Resolves a home item for playback and applies the result to the player route,
// unless the user has moved on to another screen or item in the meantime.
class PlaybackResolver(
    private val homeItem: HomeItem,
    private val activity: MainActivity,
    private val playbackItem: PlaybackItem,
    private val resolveApi: ApiClient,
    private val preferredLanguage: State<String>,
    private val preferredVariant: State<String>,
    private val playCamQuality: State<Boolean>,
) {
    suspend fun resolve() {
                try {
                    // Short pause before probing the display capabilities.
                    kotlinx.coroutines.delay(400)
                    // A failed capability probe is logged and becomes null, so the source request
                    // still goes out, just without device information.
                    val caps = runCatching {
                        DisplayCapabilities.getSnapshot(activity)
                    }.onFailure { t ->
                        ClientLogger.logResolve(
                            success = false, tmdbId = playbackItem.tmdbId,
                            mediaType = playbackItem.mediaType.orEmpty(),
                            season = playbackItem.season,
                            episode = playbackItem.episode,
                            resolvedSourceCategory = null, resolvedQuality = null,
                            reason = "client_exception: caps_probe: ${t.toString().take(200)}",
                        )
                    }.getOrNull()

                    // A blank variant preference is sent as null, so both an empty string and
                    // spaces mean no preferred variant; the cam flag is passed through unchanged.
                    val result = runCatching {
                        resolveApi.resolveSources(
                            homeItem,
                            device = caps,
                            infoHash = null,
                            preferredLanguage = preferredLanguage.value,
                            preferredVariant = preferredVariant.value
                                .takeUnless { it.isBlank() },
                            allowCam = playCamQuality.value,
                        )
                    }
                    val resolution = result.getOrNull()
                    val thrown = result.exceptionOrNull()
                    // As in the live-event path, runCatching also traps cancellation, so the
                    // exception goes through rethrowIfCancelled before it is logged.
                    if (thrown != null) rethrowIfCancelled(thrown)
                    // The outcome is logged before the route check, so results that are later
                    // dropped are still recorded.
                    logResolveResult(homeItem, resolution, thrown)

                    // Only apply the result if the player for this item is still showing.
                    val current = activity.route
                    // Routes are matched by itemId, not by instance. A PlayerRoute rebuilt for the
                    // same item still accepts the result, while one for another item, or a
                    // non-player screen, causes the drop.
                    if (current is PlayerRoute &&
                        current.item.itemId == playbackItem.itemId
                    ) {
                        activity.route = PlayerRoute(
                            applyResolution(playbackItem, resolution, thrown),
                        )
                    } else {
                        // pending_id is the item id of the player now showing, or "null" when the
                        // route is not a player.
                        ClientLogger.enqueueEvent(
                            event = "resolve_result_dropped",
                            level = "warn",
                            detail = ClientLogger.toJson(
                                mapOf(
                                    "resolved_id" to playbackItem.itemId,
                                    "resolved_tmdb" to
                                        (playbackItem.tmdbId?.toString() ?: "null"),
                                    "pending_id" to
                                        ((current as? PlayerRoute)?.item?.itemId ?: "null"),
                                    "current" to (activity.route::class.simpleName
                                        ?: "null"),
                                ),
                            ),
                        )
                    }
                } catch (cancelled: CancellationException) {
                    logCancelledRequest(homeItem)
                    throw cancelled
                }
    }
}
