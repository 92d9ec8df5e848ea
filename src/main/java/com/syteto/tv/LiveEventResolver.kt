/*
 * Runs one live-event stream lookup as a suspend call: the lookup runs on the IO dispatcher, the
 * outcome is logged once, and then the player route is replaced with the item built from the
 * result. Cancellation is logged and rethrown rather than swallowed, so the caller's coroutine
 * ends as cancelled.
 */
package com.syteto.tv

import com.syteto.tv.data.ApiClient
import com.syteto.tv.data.ClientLogger
import com.syteto.tv.data.LiveEventCard
import com.syteto.tv.data.PlaybackItem
import com.syteto.tv.data.ResolvedEventFeed
import com.syteto.tv.data.resolveEvent
import com.syteto.tv.data.rethrowIfCancelled
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

// Resolves a live event's streams off the main thread, logs the outcome and hands the
// result to the player route if it is still the one waiting for it.
class LiveEventResolver(
    private val resolved: ResolvedEventFeed,
    private val event: LiveEventCard,
    private val base: PlaybackItem,
    private val activity: MainActivity,
    private val pending: PlayerRoute,
    private val api: ApiClient,
) {
    suspend fun resolve() {
                try {
                    // runCatching traps every Throwable, including a coroutine's
                    // CancellationException, so the captured exception goes to rethrowIfCancelled
                    // before it is logged as an ordinary failure.
                    val result = runCatching {
                        withContext(Dispatchers.IO) {
                            api.resolveEvent(
                                resolved.sources,
                                event,
                                resolved.feedId,
                            )
                        }
                    }
                    val resolution = result.getOrNull()
                    val thrown = result.exceptionOrNull()
                    if (thrown != null) rethrowIfCancelled(thrown)
                    // Success needs a result with at least one URL: three URLs log success with a
                    // candidate count of 3, while a null result or an empty list logs failure with
                    // a count of 0.
                    ClientLogger.logResolve(
                        success = resolution != null && !resolution.urls.isNullOrEmpty(),
                        tmdbId = null,
                        mediaType = "live_event",
                        season = null,
                        episode = null,
                        resolvedSourceCategory = null,
                        resolvedQuality = null,
                        candidateCount = resolution?.urls?.size ?: 0,
                        reason = when {
                            // Exception text is cut to its first 200 characters.
                            thrown != null -> "client_exception: ${thrown.toString().take(200)}"
                            resolution == null -> "event resolve failed"
                            else -> resolution.reason
                        },
                        channelKey = base.channelKey,
                        eventId = event.eventId,
                    )
                    val current = activity.route
                    // The result is applied while the route is still the pending one, or any
                    // PlayerRoute whose item id matches. If the user has backed out to a
                    // non-player route, the result is dropped and only a warning event is queued.
                    if (current != pending &&
                        (current !is PlayerRoute || current.item.id != pending.item.id)
                    ) {
                        ClientLogger.enqueueEvent(
                            event = "resolve_result_dropped",
                            level = "warn",
                            detail = ClientLogger.toJson(
                                mapOf(
                                    "resolved_id" to pending.item.id,
                                    "pending_id" to pending.item.id,
                                    "media_type" to "live_event",
                                    "current" to (activity.route::class.simpleName ?: "null"),
                                ),
                            ),
                        )
                        return
                    }
                    // The new route is built from the base item, not from the current route, and
                    // gets both the resolution and any failure, so a failed lookup also replaces
                    // the route.
                    activity.route = PlayerRoute(
                        applyResolution(
                            item = base,
                            result = resolution,
                            failure = thrown,
                        ),
                    )
                } catch (cancelled: CancellationException) {
                    logCancelledId("live_event")
                    throw cancelled
                }
    }
}
