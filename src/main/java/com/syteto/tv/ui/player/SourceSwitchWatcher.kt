/*
 * Decides what happens after a source switch for a non-live item: it waits out a first-frame
 * deadline, then judges progress and audio through TrackSelectionHelper. It snapshots the player,
 * source index and start position from PlayerScreenState, and picks a deadline from the resume
 * target, the source metadata and a stored timeout flag. After the delay it rechecks that the same
 * player and source attempt are still current. It then either moves on because the audio is
 * silent, or handles a first-frame timeout by logging it, trying recovery, advancing, waiting for
 * more sources or showing the failure. If neither applies, it may poll the audio once a second for
 * a while. The "mira_playback" preference flag is shared between runs: it is read when the
 * deadline is chosen and written when a timeout happens.
 */
package com.syteto.tv.ui.player

import android.content.Context
import android.os.SystemClock
import androidx.media3.common.Player
import com.syteto.tv.data.ApiClient
import com.syteto.tv.data.ClientLogger
import com.syteto.tv.data.DeviceCaps
import com.syteto.tv.data.PlaybackItem
import com.syteto.tv.data.PlaybackLeaseManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import app.util.AppUtils
import java.util.Locale
import java.util.Objects

/**
 * Watches a source switch until its first frame arrives. When the frame does not arrive in
 * time, or the audio check finds the source silent, it moves on to another candidate, waits
 * for more sources or shows the failure.
 */
internal class SourceSwitchWatcher(
    private val item: PlaybackItem,
    private val playerState: PlayerScreenState,
    private val context: Context,
    private val screenState: PlayerScreenState,
    private val leaseGuard: PlaybackLeaseManager,
    private val candidates: List<String>,
    private val displayCaps: DeviceCaps?,
    private val disableMedia3FrameRate: Boolean,
    private val preferredLanguage: String,
    private val progressTmdbId: Long?,
    private val playbackIdentity: String,
    private val scope: CoroutineScope,
    private val progressMediaType: String,
    private val progressApi: ApiClient,
) {
    /**
     * Returns at once for live items. After each wait it compares the current player, source
     * index, manual-pause flag and playerGone with their values at entry, and ends silently if any
     * changed. A later switch or a player release therefore cancels this run without side effects.
     * watchScope only bounds the final polling loop, not the earlier delays.
     */
    suspend operator fun invoke(watchScope: CoroutineScope) {
        if (item.isLive) return
        val startPlayer = playerState.player
        val switchIndex = playerState.currentSourceIndex
        val attempted = playerState.getAttempted()
        // When playerState holds an attempted list, that list replaces the constructor candidates.
        // switchIndex and every later getOrNull index into it, so the two lists must not be mixed.
        val effectiveCandidates = if (attempted.isNotEmpty()) attempted else candidates
        val waitStartMs = SystemClock.elapsedRealtime()
        // The entry position is clamped to zero. Later playedMs values subtract it from
        // currentPosition, so they measure only the progress made during this wait.
        val playbackMs = AppUtils.maxLong(startPlayer.currentPosition, 0L)
        playerState.waitStartPositionMs = playbackMs
        // Null when the index is out of range or the URL has no metadata. The codec and title
        // checks below then see empty strings, and the tier checks get null.
        val candidateMeta = effectiveCandidates.getOrNull(switchIndex)
            ?.let { playerState.sourceMetadata[it] }
        // Written as true further down after any VOD first-frame timeout. Once it is set, the 6.5
        // s rung can no longer be chosen on this device.
        val priorTimeout = (!item.isLive && context.getSharedPreferences(
            "mira_playback", Context.MODE_PRIVATE)
            .getBoolean("vod_prior_first_frame_timeout", false))
        val isLive = item.isLive
        val knownHeight = playerState.videoHeight.takeIf { it > 0 }
            ?: playerState.reportedVideoHeight.takeIf { it > 0 }
        // The target is a pending seek if one is positive, otherwise the last known position. It
        // only decides whether this counts as a deep resume.
        val resumeTargetMs = playerState.pendingSeekPositionMs.takeIf { it > 0L }
            ?: playerState.lastPositionMs
        // First-frame deadline: longer for deep resumes and UHD/HDR sources, shorter for
        // sources without HEVC/AV1 hints when no earlier first-frame timeout was recorded.
        var firstFrameRung = 12_000L
        if (!isLive) {
            // Strictly above 60,000 ms, so resuming at exactly 60 s is not deep. For example, a 90
            // s resume on a UHD source gives 90,000 ms, and a 90 s resume on a 1080p source gives
            // 20,000 ms.
            val deepResume = resumeTargetMs > 60_000L
            val uhdOrHdr = TrackSelectionHelper.isUhdOrHdr(candidateMeta, knownHeight)
            if (deepResume && uhdOrHdr) {
                firstFrameRung = 90_000L
            } else if (uhdOrHdr || deepResume) {
                firstFrameRung = 20_000L
            } else if (!priorTimeout) {
                // An HEVC or AV1 codec name keeps the 12 s rung through the empty branch.
                // Otherwise the title is searched for the same hints as substrings. For example,
                // codec "h264" with title "Movie 1080p" and no prior timeout drops to 6,500 ms,
                // but a title containing "x265" stays at 12,000 ms.
                val codec = candidateMeta?.videoCodec?.lowercase(Locale.ROOT) ?: ""
                when (codec) {
                    "av1", "h265", "hevc", "x265" -> {}
                    else -> {
                        val title = candidateMeta?.title?.lowercase(Locale.ROOT) ?: ""
                        if (!title.contains("x265") && !title.contains("hevc") &&
                            !title.contains("h265") && !title.contains("av1")) {
                            firstFrameRung = 6_500L
                        }
                    }
                }
            }
        }
        if (item.isLive) {
            firstFrameRung = maxOf(firstFrameRung, 30_000L)
        }
        val sourceTier = if (TrackSelectionHelper.isUhdOrHdr(
                candidateMeta, playerState.videoHeight.takeIf { it > 0 })) "tier4/hdr" else "std"
        // The full deadline passes before anything is checked. If the calling coroutine is
        // cancelled, the run ends here.
        delay(firstFrameRung)
        if (playerState.player !== startPlayer) return
        if (playerState.currentSourceIndex != switchIndex || playerState.isManualPause || playerState.playerGone) return
        // A first frame counts when the global flag is set, or when the key "index:generation" is
        // present, for example "2:5" for source 2 in attempt 5. A frame recorded for an earlier
        // attempt on the same index does not match.
        val firstFrameArrived = playerState.firstFrameRendered ||
            playerState.firstFrameKeys.contains("$switchIndex:${playerState.attemptGeneration}")
        val isAdvancingEvidence = TrackSelectionHelper.isReadyToAdvance(
            firstFrameArrived = firstFrameArrived, isLive = item.isLive, atLiveEdge = playerState.didStartAtLiveEdge(),
            playedMs = AppUtils.maxLong(startPlayer.currentPosition - playbackMs, 0L))
        val nextCandidate: Int? = if (item.isLive && !item.mediaType.equals("live_event", ignoreCase = true)) {
            null
        } else if (!item.isLive) {
            // For VOD, the next index comes from the helper using each index's metadata priority
            // and preferred flag, with attemptedIndices passed in. Null means there is nothing
            // left to advance to.
            TrackSelectionHelper.findNextCandidateIndex(
                effectiveCandidates.size, playerState.attemptedIndices,
                { index -> effectiveCandidates.getOrNull(index)?.let { playerState.sourceMetadata[it] }?.priority },
                { index -> effectiveCandidates.getOrNull(index)?.let { playerState.sourceMetadata[it] }?.preferred == true },
            )
        } else {
            TrackSelectionHelper.firstUnattemptedIndex(effectiveCandidates.size, playerState.attemptedIndices)
        }
        val hasAudioRenderer = playerState.hasAudioRenderer
        val isReadyState = startPlayer.playbackState == Player.STATE_READY
        // This is a var because the grace branch below may replace it with a fresh evaluation.
        // hasMoreCandidates reflects the nextCandidate found above.
        var health = TrackSelectionHelper.evaluateAudioState(
            hasAudioRenderer = hasAudioRenderer, isReadyState = isReadyState,
            isAdvancing = isAdvancingEvidence, isHardErrorFlagged = playerState.hardErrorFlagged,
            hasSourceUrl = playerState.pendingSourceUrl != null || playerState.latestSourceUrl != null,
            evaluateStartMs = playerState.audioEvaluationStartMs, nowMs = SystemClock.elapsedRealtime(),
            hasMoreCandidates = nextCandidate != null, latestSourceUrl = playerState.latestSourceUrl,
            hasBackupUrl = playerState.backupRoute.url != null,
        )
        // The grace period is measured from audioEvaluationStartMs, not from now. If the
        // evaluation began 1.5 s ago, the code waits 2.5 s. If it began more than 4 s ago, it
        // re-evaluates at once. After the wait the staleness guards and every input are read
        // again, but nextCandidate is not recomputed.
        if (health == PlaybackHealth.WaitGrace) {
            // Give the audio check up to 4 s from its start before judging again.
            val graceLeftMs = 4_000L - AppUtils.maxLong(
                SystemClock.elapsedRealtime() - playerState.audioEvaluationStartMs,
                0L,
            )
            if (graceLeftMs > 0) delay(graceLeftMs)
            if (playerState.player !== startPlayer) return
            if (playerState.currentSourceIndex != switchIndex || playerState.isManualPause || playerState.playerGone) return
            val graceHasAudioRenderer = playerState.hasAudioRenderer
            val graceReadyState = startPlayer.playbackState == Player.STATE_READY
            val graceAdvancing = TrackSelectionHelper.isReadyToAdvance(
                firstFrameArrived = playerState.firstFrameRendered ||
                    playerState.firstFrameKeys.contains("$switchIndex:${playerState.attemptGeneration}"),
                isLive = item.isLive,
                atLiveEdge = playerState.didStartAtLiveEdge(),
                playedMs = AppUtils.maxLong(startPlayer.currentPosition - playbackMs, 0L),
            )
            health = TrackSelectionHelper.evaluateAudioState(
                hasAudioRenderer = graceHasAudioRenderer,
                isReadyState = graceReadyState,
                isAdvancing = graceAdvancing,
                isHardErrorFlagged = playerState.hardErrorFlagged,
                hasSourceUrl = playerState.pendingSourceUrl != null || playerState.latestSourceUrl != null,
                evaluateStartMs = playerState.audioEvaluationStartMs,
                nowMs = SystemClock.elapsedRealtime(),
                hasMoreCandidates = nextCandidate != null,
                latestSourceUrl = playerState.latestSourceUrl,
                hasBackupUrl = playerState.backupRoute.url != null,
            )
        }
        // Advance is treated as silent audio. The event is logged as a cascade, and playback moves
        // to an untried candidate, passing the current clamped position so the new source can
        // continue from there.
        if (health == PlaybackHealth.Advance) {
            val playedMs = if (!item.isLive) AppUtils.maxLong(startPlayer.currentPosition, 0L) else 0L
            effectiveCandidates.size
            ClientLogger.logPlayback(
                type = "cascade",
                tmdbId = item.tmdbId,
                mediaType = item.mediaType,
                season = item.season, episode = item.episode,
                sourceName = item.sourceCategory?.name,
                sourceIndex = switchIndex,
                reason = "silent_audio",
                isLive = item.isLive,
                identityToken = item.channelKey, sessionId =
                item.eventId,
            )
            advanceToNextUntried(
                item,
                playerState,
                screenState,
                candidates,
                "silent_audio",
                playedMs,
                "silent_audio",
                effectiveCandidates,
                "Picking a source with audio\u2026",
            )
            return
        }
        // The delay above already spent firstFrameRung, so elapsedMs normally meets the deadline
        // here. The decision then turns mainly on whether playback shows advancing evidence.
        val elapsedMs = AppUtils.maxLong(SystemClock.elapsedRealtime() - waitStartMs, 0L)
        val candidateCount = effectiveCandidates.size
        val enrichmentComplete = playerState.enrichmentComplete
        // Without progress, the code advances if another candidate exists. It awaits enrichment if
        // there is at least one candidate and enrichment is not complete. Otherwise the sources
        // are exhausted. With progress it keeps waiting, which skips the whole timeout branch.
        val waitDecision = if (!isAdvancingEvidence && elapsedMs >= firstFrameRung) {
            if (nextCandidate != null) {
                FallbackDecision.AdvanceCandidate
            } else if (candidateCount >= 1 && !enrichmentComplete) {
                FallbackDecision.AwaitEnrichment
            } else {
                FallbackDecision.Exhausted
            }
        } else {
            FallbackDecision.KeepWaiting
        }
        playerState.firstFrameRendered
        Objects.toString(waitDecision)
        if (waitDecision != FallbackDecision.KeepWaiting) {
            // The failure is recorded against the URL at switchIndex, which can be null when the
            // index is past the end of the list.
            TrackSelectionHelper.recordEvidence(
                url = effectiveCandidates.getOrNull(switchIndex), event = PlayerEvent.AttemptFailed,
            )
            effectiveCandidates.size
            Objects.toString(waitDecision)
            ClientLogger.logPlayback(
                type = "error",
                tmdbId = item.tmdbId,
                mediaType = item.mediaType,
                season = item.season,
                episode = item.episode,
                sourceName = item.sourceCategory?.name,
                sourceIndex = switchIndex,
                errorCode = "first_frame_timeout",
                isLive = item.isLive,
                identityToken = item.channelKey, sessionId =
                item.eventId,
            )
            // Remembered so the next VOD wait does not use the short deadline.
            if (!item.isLive) context.getSharedPreferences(
                    "mira_playback", Context.MODE_PRIVATE).edit()
                    .putBoolean("vod_prior_first_frame_timeout", true).apply()
            if (item.isLive) {
                screenState.failures.report(PlaybackFailure.NoFrame)
                return
            }
            // Decoder, MIME type, size and rendered-frame count are taken before recovery, so the
            // video_black log describes the stalled attempt.
            val decoderName = playerState.videoDecoderName()
            val mimeType = playerState.videoMimeType()
            val width = playerState.videoWidth.takeIf { it > 0 }
            val height = playerState.videoHeight.takeIf { it > 0 }
            val renderedFrames = startPlayer.videoDecoderCounters?.renderedOutputBufferCount
            val positionMs = startPlayer.currentPosition
            ClientLogger.logPlayback(
                type = "video_black",
                tmdbId = item.tmdbId,
                mediaType = item.mediaType,
                season = item.season,
                episode = item.episode,
                sourceIndex = switchIndex,
                videoHeight = height,
                isLive = false,
                videoMimeType = mimeType,
                videoWidth = width,
                blackReason = "first_frame_timeout",
                frameRendered = false,
                positionMs = positionMs,
                decoderName = decoderName,
                renderedFrames = renderedFrames,
                recovered = false,
            )
            // Recovery of the current source comes before any fallback. When it reports true,
            // nothing is advanced, released or shown.
            if (recoverCurrentSource(item, screenState, playerState, context, candidates, displayCaps, disableMedia3FrameRate, preferredLanguage)) return
            // The fallback position comes from lastPositionMs rather than the live player
            // position, clamped to zero.
            val fallbackPositionMs = if (!item.isLive) AppUtils.maxLong(playerState.lastPositionMs, 0L) else 0L
            when (waitDecision) {
                // Advances to the next untried candidate with the timeout reason and shows the
                // status text given here.
                FallbackDecision.AdvanceCandidate -> advanceToNextUntried(
                    item,
                    playerState,
                    screenState,
                    candidates,
                    "first_frame_timeout",
                    fallbackPositionMs,
                    "first_frame_timeout",
                    effectiveCandidates,
                    "Picking the best stream\u2026",
                )
                FallbackDecision.AwaitEnrichment -> {
                    if (item.isLive) {
                        playerState.statusMessage = null
                        PlaybackLeaseManager.releaseSinglePlayer(leaseGuard)
                        screenState.releasePlayer("MP-FIRST-FRAME")
                        playerState.failureVisible = true
                        return
                    }
                    // Hands control to the deferred cascade with the progress identifiers, scope
                    // and lease, so it can continue once more sources are known.
                    awaitDeferredCascade(
                        progressTmdbId = progressTmdbId,
                        screenState = screenState, playerState = playerState,
                        playbackIdentity = playbackIdentity,
                        scope = scope, candidates = candidates, item = item,
                        progressMediaType = progressMediaType, progressApi = progressApi,
                        leaseGuard = leaseGuard, reason = "first_frame_timeout",
                        fallbackPositionMs = fallbackPositionMs)
                    return
                }
                FallbackDecision.Exhausted -> {
                    if (item.isLive) {
                        playerState.statusMessage = null
                        PlaybackLeaseManager.releaseSinglePlayer(leaseGuard)
                        screenState.releasePlayer("MP-FIRST-FRAME")
                        playerState.failureVisible = true
                        return
                    }
                    // More sources may still arrive: wait for them instead of failing.
                    if (!(playerState.enrichmentComplete)) {
                        awaitDeferredCascade(
                            progressTmdbId = progressTmdbId,
                            screenState = screenState, playerState = playerState,
                            playbackIdentity = playbackIdentity,
                            scope = scope, candidates = candidates, item = item,
                            progressMediaType = progressMediaType, progressApi = progressApi, leaseGuard = leaseGuard,
                            reason = "first_frame_timeout",
                            fallbackPositionMs = fallbackPositionMs)
                        return
                    }
                    // This is the terminal failure path. The status is cleared, the single-player
                    // lease is released before the player itself, and the failure view is shown.
                    playerState.statusMessage = null
                    PlaybackLeaseManager.releaseSinglePlayer(leaseGuard)
                    screenState.releasePlayer("MP-FIRST-FRAME")
                    playerState.failureVisible = true
                }
                FallbackDecision.KeepWaiting -> return
            }
            return
        }
        if (isAdvancingEvidence && item.isLive && !playerState.didStartAtLiveEdge() && !playerState.firstFrameRendered) {
            TrackSelectionHelper.recordEvidence(
                url = effectiveCandidates.getOrNull(switchIndex), event = PlayerEvent.AudioOnlyLiveProgress,
            )
        }
        // Polling continues only when the audio check was not applicable and another candidate
        // exists. Every other outcome ends the watcher here.
        if (health != PlaybackHealth.NotApplicable || nextCandidate == null) return
        // Keep re-checking the audio for up to 20 s while the same attempt stays active.
        val generationAtInspection = playerState.attemptGeneration
        val inspectionDeadline = SystemClock.elapsedRealtime() +
            20_000L
        // The loop stops at the 20 s deadline, when watchScope is no longer active, or when a
        // guard fails. With 1 s ticks that is about 20 checks.
        while (watchScope.isActive &&
                SystemClock.elapsedRealtime() < inspectionDeadline) {
            delay(1_000L)
            if (playerState.player !== startPlayer ||
                    playerState.currentSourceIndex != switchIndex ||
                    playerState.attemptGeneration != generationAtInspection ||
                    playerState.isManualPause ||
                    playerState.playerGone) return
            // Recomputed on each tick with the simpler first-unattempted search. It only tells the
            // audio check whether any candidate is still available.
            val renewedNext = TrackSelectionHelper.firstUnattemptedIndex(
                effectiveCandidates.size, playerState.attemptedIndices)
            val renewedHealth =
                TrackSelectionHelper.evaluateAudioState(
                    hasAudioRenderer = playerState.hasAudioRenderer,
                    isReadyState = startPlayer.playbackState ==
                            Player.STATE_READY,
                    isAdvancing = TrackSelectionHelper.isReadyToAdvance(
                        firstFrameArrived = playerState.firstFrameRendered ||
                            playerState.firstFrameKeys.contains("$switchIndex:${playerState.attemptGeneration}"),
                        isLive = item.isLive,
                        atLiveEdge = playerState.didStartAtLiveEdge(),
                        playedMs = AppUtils.maxLong(startPlayer.currentPosition -
                            playbackMs, 0L),
                    ),
                    isHardErrorFlagged = playerState.hardErrorFlagged,
                    hasSourceUrl = playerState.pendingSourceUrl != null ||
                            playerState.latestSourceUrl != null,
                    evaluateStartMs = playerState.audioEvaluationStartMs,
                    nowMs = SystemClock.elapsedRealtime(),
                    hasMoreCandidates = renewedNext != null,
                    latestSourceUrl = playerState.latestSourceUrl,
                    hasBackupUrl = playerState.backupRoute.url != null,
                )
            when (renewedHealth) {
                // Takes the same silent-audio path as above, using the position at the moment the
                // silence is detected.
                PlaybackHealth.Advance -> {
                    val playedMs = if (!item.isLive) {
                        AppUtils.maxLong(startPlayer.currentPosition, 0L)
                    } else 0L
                    effectiveCandidates.size
                    ClientLogger.logPlayback(
                        type = "cascade",
                        tmdbId = item.tmdbId,
                        mediaType = item.mediaType,
                        season = item.season, episode = item.episode,
                        sourceName = item.sourceCategory?.name,
                        sourceIndex = switchIndex,
                        reason = "silent_audio",
                        isLive = item.isLive,
                        identityToken = item.channelKey, sessionId =
                        item.eventId,
                    )
                    advanceToNextUntried(
                        item,
                        playerState,
                        screenState,
                        candidates,
                        "silent_audio",
                        playedMs,
                        "silent_audio",
                        effectiveCandidates,
                        "Picking a source with audio\u2026",
                    )
                    return
                }
                // Healthy and Unknown end the polling. Any other state, such as NotApplicable,
                // keeps the loop going until the deadline.
                PlaybackHealth.Healthy,
                PlaybackHealth.Unknown -> return
                else -> {}
            }
        }
    }
}
