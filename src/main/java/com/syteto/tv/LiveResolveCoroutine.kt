/*
 * Loads a live channel's failover sources through the view model, turns them into a playback
 * source result, logs the outcome and switches the activity to a player route. Tap timing marks
 * bracket the load. Before switching, it compares the activity's current route with the route that
 * was pending when the work began. This keeps a late result from overriding a screen the user has
 * moved to.
 */
package com.syteto.tv

import com.syteto.tv.Analytics
import com.syteto.tv.data.LiveChannel2 as LiveChannel
import com.syteto.tv.data.toPlaybackItem
import com.syteto.tv.data.PlaybackSourceResult
import com.syteto.tv.ui.livetv.LiveTvViewModel3 as LiveTvViewModel
import com.syteto.tv.ui.player.TapTimeTracker
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.cancellation.CancellationException

/**
 * Resolves the live stream sources of [channel] and opens the player with them,
 * unless the user has navigated elsewhere in the meantime.
 */
class LiveResolveCoroutine(
    private val liveTap: Long,
    private val liveTvVm: LiveTvViewModel,
    private val channel: LiveChannel,
    private val activity: MainActivity,
    private val pending: PlayerRoute,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        try {
            TapTimeTracker.recordTap(liveTap, "resolve_begin")
            // If loadPage throws anything other than cancellation, resolve_end is not recorded and
            // the exception propagates out of invoke.
            val failover = liveTvVm.loadPage(channel)
            TapTimeTracker.recordTap(liveTap, "resolve_end")
            // There are three cases. When candidates exist, the result keeps only the String
            // candidates and CandidateMeta entries. A load that completed with no sources gives an
            // empty result with a user-facing reason. Any other outcome leaves null, which is
            // still passed to PlaybackResolution.resolve.
            val liveResolve =
                when {
                    failover.allSourceCandidates.isNotEmpty() ->
                        PlaybackSourceResult(
                            urls = failover.allSourceCandidates.filterIsInstance<String>(),
                            nowPlaying = failover.nowPlaying,
                            nextUp = failover.nextUp,
                            candidateMeta = failover.candidateMeta.filterIsInstance<com.syteto.tv.data.CandidateMeta>(),
                            leaseToken = failover.leaseToken,
                        )
                    failover.completedWithoutSources ->
                        PlaybackSourceResult(
                            urls = emptyList(),
                            reason = "This channel isn’t available right now",
                        )
                    else -> null
                }
            // success is true only for a non-null result with at least one URL. A null result
            // counts 0 candidates and is the only case given a reason.
            Analytics.logResolve(
                success = liveResolve?.urls?.isNotEmpty() == true,
                mediaType = "live",
                candidateCount = liveResolve?.urls?.size ?: 0,
                reason = if (liveResolve == null) "no live source candidates" else null,
                channelKey = channel.id,
            )
            // The result is applied when the route is unchanged, or when it has changed to any
            // PlayerRoute for the same item id. Otherwise it is logged as dropped and discarded.
            if (activity.getRoute() != pending) {
                val current = activity.getRoute()
                // A player already showing the same item still receives the resolved sources.
                if (!(current is PlayerRoute && current.item.id == pending.item.id)) {
                    Analytics.enqueueEvent(
                        "resolve_result_dropped",
                        "warn",
                        Analytics.toJson(
                            mapOf(
                                "resolved_id" to pending.item.id,
                                "pending_id" to pending.item.id,
                                "media_type" to "live",
                                "current" to (activity.getRoute()::class.simpleName ?: "null"),
                            ),
                        ),
                    )
                    return
                }
            }
            activity.setRoute(
                PlayerRoute(
                    PlaybackResolution.resolve(
                        item = channel.toPlaybackItem(),
                        source = liveResolve,
                        providerLabel = null,
                    ),
                ),
            )
        } catch (e: CancellationException) {
            // Rethrowing keeps cancellation propagating to the coroutine's parent after the
            // cancelled resolve is logged.
            PlaybackResolution.logCancelledId("live")
            throw e
        }
    }
}
