/*
 * Polls a media3 Player once a second while a live session plays, looking for a provider
 * placeholder: a short finite clip that keeps restarting from its start. Each launch resets the
 * PositionTracker fields, then every tick refreshes the screen's finite-media flag, checks the
 * stream signature, and counts samples and backward jumps. After two jumps it picks a recovery
 * plan, reports it to AnalyticsReporter, shows a notice through setMessage, and either calls
 * advance, calls onPlaceholderEscape or leaves the notice up, then stops polling. MessageAutoClear
 * later clears that notice, waiting 30 s instead of 12 s while pendingCandidateIndex is set.
 */
package com.syteto.tv.ui.player

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.media3.common.Player
import com.syteto.tv.data.AnalyticsReporter
import com.syteto.tv.data.LiveEventCard
import com.syteto.tv.data.PlaybackSession
import com.syteto.tv.data.StreamUtils.eventStatus
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive

@Composable
internal fun PlaceholderWatchdog(
    item: PlaybackSession,
    screen: PlayerScreenState,
    placeholderDetector: PositionTracker,
    player: Player,
    state: PlayerScreenState,
    guideGames: List<LiveEventCard>,
    advance: (trigger: String, lastErrorCode: Long, forceIndex: Int?, providerHint: String?) -> Boolean,
    onPlaceholderEscape: ((LiveEventCard) -> Unit)?,
    candidates: List<String>,
) {
    // Placeholder detection that runs outside the player's error path: a provider
    // placeholder plays without raising a player error, so the player is polled once a
    // second instead. A short finite stream whose position keeps jumping back to its
    // start is treated as a placeholder.
    LaunchedEffect(item, player) {
        // The effect restarts only when item or player changes; recovering is read once at launch,
        // so a non-live session or one already recovering gets no watchdog at all.
        if (!item.isLive || screen.recovering.value) return@LaunchedEffect
        // Every launch starts from a clean tracker, so counts and the stop latch from a previous
        // item cannot carry over.
        placeholderDetector.lastPosition = -1L
        placeholderDetector.title = null
        placeholderDetector.retryCount = 0
        placeholderDetector.errorCode = 0
        placeholderDetector.isSeekPending = false
        placeholderDetector.startTime = -1L
        // Runs until the effect is cancelled by leaving composition or a key change, or until the
        // break after a plan has been acted on.
        while (isActive) {
            delay(PH_POLL_MS)
            // Long.MIN_VALUE + 1 is media3's "time unset" marker.
            val durationMs = player.duration.takeIf { it != Long.MIN_VALUE + 1 && it > 0L }
            val isLive = player.isCurrentMediaItemLive
            val isDynamic = player.isCurrentMediaItemDynamic
            val finite = durationMs != null && !isLive && !isDynamic
            // The flag is written only when the computed value differs from the stored one.
            if (screen.isFiniteMedia.value != finite) {
                screen.isFiniteMedia.value = finite
            }
            val positionMs = player.currentPosition.coerceAtLeast(0L)
            if (finite) player.bufferedPosition

            // Once a plan has been chosen, isSeekPending stays true, so no further sampling
            // happens until the next launch.
            if (!placeholderDetector.isSeekPending) {
                // The invoked value is treated as a millisecond clock; the first reading fixes
                // startTime for the 20 s warm-up check below.
                val clockMs = placeholderDetector.onComplete.invoke() as Long
                if (placeholderDetector.startTime < 0L) {
                    placeholderDetector.startTime = clockMs
                }
                // Short means at most 900,000 ms (15 min); longer finite media is never counted.
                val shortFinite = durationMs != null && durationMs > 0L && !isLive && !isDynamic &&
                    durationMs <= 900_000L
                val signature = if (shortFinite) "finite:$durationMs" else "live:$isLive:$isDynamic"
                // A different kind of stream starts the counting over.
                if (signature != placeholderDetector.title) {
                    placeholderDetector.title = signature
                    placeholderDetector.lastPosition = -1L
                    placeholderDetector.retryCount = 0
                    placeholderDetector.errorCode = 0
                }
                if (shortFinite) {
                    // Example: more than 20 s after startTime and past the third sample,
                    // lastPosition 8,000 with positionMs 500 is a drop of 7,500 (at least 2,000)
                    // ending at or below 1,500, so it counts as one wrap.
                    val samples = ++placeholderDetector.retryCount
                    val lastPosition = placeholderDetector.lastPosition
                    // The position fell back near the start after having played on: the clip wrapped.
                    val wrapped = clockMs - placeholderDetector.startTime >= 20_000L && samples > 3 &&
                        lastPosition >= 0L && lastPosition - positionMs >= 2_000L && positionMs <= 1_500L
                    placeholderDetector.lastPosition = positionMs
                    if (wrapped) {
                        placeholderDetector.errorCode++
                    }
                    if (placeholderDetector.errorCode >= 2) {
                        // Two wraps trigger a single recovery attempt; the latch and the break
                        // below keep it from firing twice.
                        placeholderDetector.isSeekPending = true
                        // When the screen has no candidate ids, the candidates parameter is used
                        // instead.
                        val candidateIds = screen.candidateIds().ifEmpty { candidates }
                        val nextIdx = screen.candidateRotation.nextIndex()
                        val nextId = candidateIds.getOrNull(nextIdx)
                        // The id at nextIdx resolves to a stream id through candidateMetas; it is
                        // null when the index is out of range or no meta exists.
                        val nextStreamId = nextId?.let { screen.candidateMetas()[it]?.streamId?.toString() }
                        val isLiveEvent = item.mediaType == "live_event"
                        val candidateCount = candidateIds.size
                        val attempted = screen.attemptedIds()
                        val channelHint = state.channelHint.value ?: item.nowPlaying
                        val nowMs = System.currentTimeMillis()
                        // The plan is picked in this order: an untried candidate for live_event
                        // items, then a live guide game matching the hint, otherwise
                        // NoNextCandidate.
                        val plan = run {
                            if (isLiveEvent) {
                                // A candidate that is neither the current one nor already tried.
                                val freeIndex = (0 until candidateCount).firstOrNull { it != nextIdx && it !in attempted }
                                if (freeIndex != null) return@run NextCandidate(freeIndex)
                            }
                            // The hint comes from channelHint, falling back to nowPlaying, and is
                            // lowercased and trimmed; a missing hint gives an empty string, which
                            // leads to NoNextCandidate.
                            val hint = channelHint?.lowercase()?.trim() ?: ""
                            if (hint.isNotEmpty()) {
                                // A live game matching the channel hint that can be reached through
                                // a stream other than the one found stuck.
                                val game = guideGames.firstOrNull { g ->
                                    eventStatus(g, nowMs) == "LIVE" &&
                                        g.sources.any { it != nextStreamId } &&
                                        (hint.contains(g.name.lowercase()) ||
                                            listOfNotNull(g.teamA, g.teamB)
                                                .filter { it.isNotBlank() }
                                                .let { teams ->
                                                    teams.isNotEmpty() && teams.all { hint.contains(it.lowercase()) }
                                                })
                                }
                                // A game matches by name, or when every non-blank team appears in
                                // the hint; for example, "espn lakers vs celtics" matches teams
                                // Lakers and Celtics, while a game with no teams can match only by
                                // name.
                                if (game != null) OtherGame(game) else NoNextCandidate
                            } else {
                                NoNextCandidate
                            }
                        }
                        // The event is queued before the plan is acted on, so it records the
                        // chosen plan even if the switch later fails.
                        AnalyticsReporter.enqueueEvent(
                            "live_placeholder", "warn",
                            AnalyticsReporter.toJson(
                                mapOf(
                                    "plan" to plan::class.simpleName,
                                    "media_type" to item.mediaType,
                                    "duration_ms" to durationMs,
                                    "wraps" to placeholderDetector.errorCode,
                                )
                            )
                        )
                        screen.setMessage(
                            "Your provider is showing a placeholder, not the live feed. " +
                                "Trying another channel\u2026"
                        )
                        when (plan) {
                            is NextCandidate -> {
                                // When advance reports success, pendingCandidateIndex is set,
                                // which keeps the notice on screen longer; when it fails, the
                                // notice is replaced with the no-channel text.
                                if (advance("provider_placeholder", 0, plan.index, "Trying another channel\u2026")) {
                                    screen.pendingCandidateIndex.value = plan.index
                                } else {
                                    screen.setMessage(
                                        "Your provider is showing a placeholder, not the live feed. " +
                                            "No other channel is carrying this right now."
                                    )
                                }
                            }
                            is OtherGame -> {
                                // Without an escape callback, an OtherGame plan ends the same way
                                // as NoNextCandidate.
                                if (onPlaceholderEscape != null) {
                                    onPlaceholderEscape(plan.game)
                                } else {
                                    screen.setMessage(
                                        "Your provider is showing a placeholder, not the live feed. " +
                                            "No other channel is carrying this right now."
                                    )
                                }
                            }
                            NoNextCandidate -> screen.setMessage(
                                "Your provider is showing a placeholder, not the live feed. " +
                                    "No other channel is carrying this right now."
                            )
                        }
                        // Polling ends for this item and player; only a relaunch with new keys
                        // starts watching again.
                        break
                    }
                }
            }
        }
    }
}

/**
 * Poll interval; with the 20 s warm-up, a wrap can be counted only after about twenty samples.
 */
private const val PH_POLL_MS = 1_000L
