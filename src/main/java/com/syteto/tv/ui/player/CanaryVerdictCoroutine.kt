/*
 * Decides, once a candidate source is in the Canary probe state, whether to accept it, recover it
 * or move to another source, and then carries out that outcome. It first waits out the cadence
 * grace period, then builds a pixel verdict: three surface samples for linear items, or a polling
 * loop over tracks, first frame, decoder and position for others. Player readings are packed into
 * an Evidence value, and a when-chain maps that evidence to the next ProbeState, which is written
 * to the screen and logged only when it changes. Accepted marks the session ready and seeds a
 * frame rate. Recovering tries recoverCurrentSource, then a single in-place 4K retry, then
 * advancing. Advance moves to another source, or falls back to awaitDeferredCascade or exhaustion.
 */
package com.syteto.tv.ui.player

import android.content.Context
import android.os.SystemClock
import androidx.media3.common.C
import canary.hasStrongPlaybackEvidence
import canary.waivesAudioCheck
import capacity.CapacityReason
import com.syteto.tv.data.ApiClient
import com.syteto.tv.data.ClientLogger
import com.syteto.tv.data.DeviceCaps
import com.syteto.tv.data.PlaybackLeaseManager
import com.syteto.tv.data.PlaybackSession
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive

/**
 * screen and sessionState share a type but have different jobs here: screen supplies the player,
 * probe state and candidate data, while sessionState supplies hint trackers, live tune state,
 * sessionReady and failure reporting. The receiver scope's isActive governs every loop, and the
 * separate scope argument is only passed on to awaitDeferredCascade.
 */
internal suspend fun CoroutineScope.canaryVerdict(
    screen: PlayerScreenState,
    item: PlaybackSession,
    preferredLanguage: String,
    sessionState: PlayerScreenState,
    leaseGuard: PlaybackLeaseManager,
    candidates: List<String>,
    context: Context,
    displayCaps: DeviceCaps,
    disableMedia3FrameRate: Boolean,
    progressTmdbId: Long?,
    playbackIdentity: String,
    scope: CoroutineScope,
    progressMediaType: String,
    progressApi: ApiClient,
) {
    // Runs only in the Canary state; in any other state it returns without changing or logging
    // anything.
    if (screen.probeState() != ProbeState.Canary) return
    // The value read here is compared again before each linear sample, so a run whose token no
    // longer matches returns without acting.
    val token = screen.probeToken.h()
    if (token <= 0) return
    val pixels = run {
        // Wait out any cadence-switch grace period before collecting evidence.
        while (isActive) {
            // A positive result sleeps exactly that long and then re-reads, so a value of 700
            // means delay(700) before the next check; the loop ends only on a non-positive value
            // or cancellation.
            val grace = cadenceGraceRemainingMs(
                screen.cadenceState(), screen.cadenceClock.h(), SystemClock.elapsedRealtime()
            )
            // A null result is not treated as zero grace; it is polled again every 100 ms.
            if (grace == null) { delay(100); continue }
            if (grace <= 0L) break
            delay(grace)
        }
        if (item.isLinear) {
            // Linear sources are judged from three surface samples taken 1.25 s apart.
            val sampleList = mutableListOf<PixelSample>()
            for (attempt in 0 until 3) {
                // The samples land at about 0 s, 1.25 s and 2.5 s after the grace period ends.
                if (attempt > 0) delay(1250)
                // Checked before each sample so cancellation, a state change or a new token ends
                // the whole function with no state change and no log.
                if (!isActive || screen.probeState() != ProbeState.Canary || screen.probeToken.h() != token) return
                sampleList.add(sampleSurfacePixels(screen.renderSurface()))
            }
            if (!isActive || screen.probeState() != ProbeState.Canary || screen.probeToken.h() != token) return
            // UniformBlack needs all three samples black and at least one non-null spatial hash,
            // with every non-null hash equal; if all hashes are null the set is empty and the
            // result is not black. Any bright sample otherwise wins, and mixed or differing-hash
            // results are Inconclusive.
            if (sampleList.size == 3 && sampleList.all { it.verdict == PixelVerdict.UniformBlack } &&
                sampleList.mapNotNull { it.spatialHash }.toSet().size == 1
            ) PixelVerdict.UniformBlack
            else if (sampleList.any { it.verdict == PixelVerdict.BrightOrChanging }) PixelVerdict.BrightOrChanging
            else PixelVerdict.Inconclusive
        } else {
            // Other sources poll until playback looks ready or the audio is a definite mismatch.
            while (isActive && screen.probeState() == ProbeState.Canary) {
                // Takes the format of the first selected audio track across all audio groups, and
                // is only used to check that some audio track is selected.
                val selectedAudio = screen.player().currentTracks.groups.asSequence()
                    .filter { it.type == C.TRACK_TYPE_AUDIO }
                    .flatMap { group ->
                        (0 until group.length).asSequence()
                            .filter { group.isTrackSelected(it) }
                            .map { group.getTrackFormat(it) }
                    }
                    .firstOrNull()
                // Without a selected audio track, deviceMatch keeps whatever value it already had.
                if (selectedAudio != null) {
                    screen.deviceMatch.value = TrackSelectionHelper.evaluatePreference(
                        screen.player().currentTracks, preferredLanguage, screen.savedAudio
                    )
                }
                // An explicit mismatch ends polling at once. Otherwise every readiness signal must
                // hold: a first frame, positive dimensions, a decoder name, an audio match no
                // longer Pending, and at least 250 ms of advance past positionBaseline. There is
                // no timeout here; the loop also ends on cancellation or when the state leaves
                // Canary.
                if (screen.deviceMatch.value == DeviceMatchState.ExplicitMismatch ||
                    screen.hasFirstFrame() && screen.videoWidth.h() > 0 && screen.videoHeight.h() > 0 &&
                    screen.activeDecoderName() != null && screen.deviceMatch.value != DeviceMatchState.Pending &&
                    screen.player().currentPosition - screen.positionBaseline.h() >= 250L
                ) break
                delay(50)
            }
            // Non-linear items always get Inconclusive, so their acceptance comes from the
            // promptVodReveal rule or the Inconclusive rule below.
            PixelVerdict.Inconclusive
        }
    }
    // sourceKey is null when candidateIndex is outside the list, which leaves meta null and
    // eventKind false.
    val keys = screen.attemptedSources().ifEmpty { candidates }
    val sourceKey = keys.getOrNull(screen.candidateIndex.h())
    val meta = sourceKey?.let { screen.candidateMetas()[it] }
    // positionAdvanceMs is clamped at 0, so a position behind the baseline counts as no advance.
    // hdmiSwitchGrace is true for a null grace and for any value other than exactly 0L.
    // selectedAudioLabel falls back to "untagged" for a track with no language and is null when no
    // audio track is selected.
    var evidence = Evidence(
        positionAdvanceMs = (screen.player().currentPosition - screen.positionBaseline.h()).coerceAtLeast(0L),
        width = screen.videoWidth.h(),
        height = screen.videoHeight.h(),
        decoderName = screen.activeDecoderName(),
        renderedFirstFrame = screen.hasFirstFrame(),
        audioOnly = item.isLinear && screen.isAudioOnly(),
        decoderSamples = screen.processingCount.h(),
        pixelVerdict = pixels,
        audioVerdict = screen.deviceMatch.value,
        hdmiSwitchGrace = cadenceGraceRemainingMs(screen.cadenceState(), screen.cadenceClock.h(), SystemClock.elapsedRealtime())?.let { it != 0L } ?: true,
        hdrHandshakeGrace = TrackSelectionHelper.isUhdOrHdr(meta, screen.videoHeight.h().takeIf { it > 0 }),
        live = item.isLinear,
        selectedAudioLabel = screen.player().currentTracks.groups.filter { it.type == C.TRACK_TYPE_AUDIO }.firstNotNullOfOrNull { group ->
            (0 until group.length).firstOrNull { group.isTrackSelected(it) }?.let { group.getTrackFormat(it).language ?: "untagged" }
        },
        promptVodReveal = !item.isLinear,
    )
    // Keeps the evidence from before the audio waiver, so the transition log reports the original
    // audio verdict next to the waiver flag.
    val readinessEvidence = evidence
    // When the current source key is already in exhaustedKeys, the failing branches below choose
    // Advance instead of Recovering.
    val eventKind = sourceKey != null && sourceKey in screen.exhaustedKeys.value
    var nextState = screen.probeState()
    // After the waiver, the Pending and mismatch rules below see UnknownSafe instead of the
    // original verdict.
    if (waivesAudioCheck(evidence)) {
        evidence = evidence.copy(audioVerdict = DeviceMatchState.UnknownSafe)
    }
    // The state stays put while the audio match is still pending.
    if (nextState != ProbeState.Checking) nextState = when {
        evidence.audioVerdict == DeviceMatchState.Pending -> nextState
        // The audio rules come first, so an explicit mismatch rejects the source whatever the
        // video evidence says.
        evidence.audioVerdict == DeviceMatchState.ExplicitMismatch -> ProbeState.Advance
        evidence.audioVerdict == DeviceMatchState.ForeignRisk && !hasStrongPlaybackEvidence(evidence) -> ProbeState.Advance
        // Only Canary and Recovering are judged here; every other state falls to the else branch
        // unchanged.
        screen.probeState() == ProbeState.Canary || screen.probeState() == ProbeState.Recovering -> {
            val existingFile = evidence.hdmiSwitchGrace
            // While hdmiSwitchGrace holds, no verdict is made and the state is kept for a later
            // run.
            if (existingFile) nextState
            else when {
                // This is the non-linear fast path. For example, a VOD source at 300 ms of
                // advance, 1920x1080, a decoder name and Preferred audio is Accepted here without
                // the 2 s rule.
                evidence.promptVodReveal && !evidence.live && evidence.renderedFirstFrame && evidence.positionAdvanceMs >= 250 &&
                    evidence.width > 0 && evidence.height > 0 && !evidence.decoderName.isNullOrBlank() &&
                    (evidence.audioVerdict == DeviceMatchState.Preferred || evidence.audioVerdict == DeviceMatchState.UnknownSafe) -> ProbeState.Accepted
                // A linear audio-only stream is accepted after 2 s of advance, whatever the pixels
                // show.
                evidence.audioOnly && evidence.positionAdvanceMs >= 2000 -> ProbeState.Accepted
                evidence.pixelVerdict == PixelVerdict.UniformBlack -> {
                    val hasMetadata = evidence.width > 0 && evidence.height > 0
                    val hasSignal = !evidence.decoderName.isNullOrBlank() || evidence.decoderSamples > 0
                    when {
                        // A black picture with no frame, under 2 s of advance, no decoder signal
                        // and no dimensions counts as a failure.
                        !evidence.renderedFirstFrame && evidence.positionAdvanceMs < 2000 && !hasSignal && !hasMetadata ->
                            if (eventKind) ProbeState.Advance else ProbeState.Recovering
                        // A black picture is still accepted once 2 s of advance comes with a
                        // frame, dimensions, decoder signal and acceptable audio; any other black
                        // case waits.
                        evidence.positionAdvanceMs >= 2000 && evidence.renderedFirstFrame && hasMetadata && hasSignal &&
                            (evidence.audioVerdict == DeviceMatchState.Preferred || evidence.audioVerdict == DeviceMatchState.UnknownSafe) -> ProbeState.Accepted
                        else -> nextState
                    }
                }
                // This comes before the Inconclusive rule. For example, a VOD at 1500 ms that
                // missed the fast path and lacks strong evidence goes to Advance or Recovering
                // here.
                evidence.positionAdvanceMs < 2000 && !hasStrongPlaybackEvidence(evidence) ->
                    if (eventKind) ProbeState.Advance else ProbeState.Recovering
                // A waived or unknown audio match is not enough on its own; it still needs strong
                // playback evidence.
                evidence.audioVerdict == DeviceMatchState.UnknownSafe && !hasStrongPlaybackEvidence(evidence) ->
                    if (eventKind) ProbeState.Advance else ProbeState.Recovering
                evidence.pixelVerdict == PixelVerdict.Unavailable ->
                    if (eventKind) ProbeState.Advance else ProbeState.Recovering
                // With Inconclusive pixels, full readiness past 2 s is accepted. Having neither a
                // frame nor a decoder signal fails, and anything in between keeps the state.
                evidence.pixelVerdict == PixelVerdict.Inconclusive -> {
                    val hasMetadata = evidence.width > 0 && evidence.height > 0
                    val hasSignal = !evidence.decoderName.isNullOrBlank() || evidence.decoderSamples > 0
                    when {
                        evidence.renderedFirstFrame && evidence.positionAdvanceMs >= 2000 && hasMetadata && hasSignal &&
                            (evidence.audioVerdict == DeviceMatchState.Preferred || evidence.audioVerdict == DeviceMatchState.UnknownSafe) -> ProbeState.Accepted
                        !evidence.renderedFirstFrame && !hasSignal ->
                            if (eventKind) ProbeState.Advance else ProbeState.Recovering
                        else -> nextState
                    }
                }
                else -> {
                    val hasMetadata = evidence.width > 0 && evidence.height > 0
                    val hasSignal = !evidence.decoderName.isNullOrBlank() || evidence.decoderSamples > 0
                    if (evidence.renderedFirstFrame && hasMetadata && hasSignal &&
                        evidence.pixelVerdict == PixelVerdict.BrightOrChanging
                    ) ProbeState.Accepted else nextState
                }
            }
        }
        else -> nextState
    }
    val previousState = screen.probeState()
    screen.setProbeState(nextState)
    // Logs only on a transition. Verdict names in the reason string are cut to 8 and 6 characters.
    if (screen.probeState() != previousState) ClientLogger.logPreloadWithDefaults(
        action = "candidate_n", value = keys.size, detail = screen.candidateIndex.h(),
        reason = "cv_${screen.probeState().name.lowercase()}_lang=${evidence.selectedAudioLabel}_pref=${preferredLanguage}_${readinessEvidence.audioVerdict.name.take(8)}_live=${if (readinessEvidence.live) 1 else 0}_w=${if (waivesAudioCheck(readinessEvidence)) 1 else 0}_${readinessEvidence.pixelVerdict.name.take(6)}_p=${readinessEvidence.positionAdvanceMs}_r=${if (readinessEvidence.renderedFirstFrame) 1 else 0}",
    )
    // Acts on the state the screen holds after setProbeState, not on the local nextState.
    when (screen.probeState()) {
        ProbeState.Accepted -> {
            // Clears hints only if a tracker exists for the current player.
            sessionState.hintTrackers[screen.player()]?.markHintsCleared()
            // For live items, both confirmations are set and any pending failure is cleared
            // together, stamped with the same time.
            if (item.isLive) {
                val tuneState = sessionState.liveTuneState
                val now = SystemClock.elapsedRealtime()
                tuneState.frameConfirmed = true
                tuneState.audioConfirmed = true
                tuneState.pendingFailure = null
                tuneState.failureReason = null
                tuneState.confirmedAtMs = now
            }
            screen.setSessionActive(true)
            sessionState.sessionReady.value = true
            screen.acceptTimer.i(SystemClock.elapsedRealtime())
            screen.frameHintsVisible.value = false
            screen.setHoldFrames(false)
            // A frame rate is seeded only when no frame-rate source is set. The order is the
            // requested format rate, then the meta rate, then 23.976 for non-live items only. For
            // example, with no format rate and meta 50 the result is 50f with origin "meta"; a
            // meta rate of 0 fails the 1..240 filter, so a VOD gets 23.976 with origin
            // "film_heuristic".
            if (screen.frameRateSource() == null) {
                val format = screen.requestedFrameRate()
                val metaRate = meta?.frameRate?.toFloat()
                    ?.takeIf { it.isFinite() && it in 1f..240f }
                val fallback = if (format == null && metaRate == null && !item.isLive) 23.976f else null
                val requestedRate = format ?: metaRate ?: fallback
                if (requestedRate != null) {
                    // The override is written only when there is no requested format rate, which
                    // is the case whenever the meta or fallback rate was chosen.
                    if (screen.requestedFrameRate() == null) screen.frameRateOverride.value = requestedRate
                    screen.frameRateRequest.value = requestedRate
                    val seedOrigin = format?.let { "format" } ?: metaRate?.let { "meta" } ?: "film_heuristic"
                    ClientLogger.logCadenceWithDefaults(
                        action = "requested", rate = requestedRate, reason = "seed_on_accept_$seedOrigin",
                    )
                } else {
                    screen.currentIndex()
                    ClientLogger.logCadenceWithDefaults(action = "skipped", reason = "seed_missing_after_accept")
                }
            }
            val trackSnapshot = screen.player()
            // The saved audio language takes priority over the preferred language when accepted
            // tracks are stored.
            val trackLanguage = screen.savedAudio?.language ?: preferredLanguage
            screen.setAcceptedTracks(sanitizeAcceptedTracks(trackSnapshot, trackLanguage, screen.preferAudio.value, screen.preferSubtitle.value))
            ClientLogger.logPlayback(
                action = "accepted", tmdbId = item.tmdbId, mediaType = item.mediaType,
                season = item.season, episode = item.episode, sourceName = item.sourceCategory?.name,
                sourceIndex = screen.currentIndex(), height = screen.formatHeight().takeIf { it > 0 },
                isLive = item.isLive,
                width = screen.formatWidth().takeIf { it > 0 },
                frameRate = screen.requestedFrameRate(),
                elapsedMs = (screen.playbackPositionMs() - screen.lastStartMs.h()).coerceAtLeast(0L),
                channelKey = item.channelKey, eventId = item.eventId,
            )
            screen.markAccepted(true)
            CapacityReason.recordAcceptedSource(item, screen.attemptedSources().ifEmpty { candidates }, screen.currentIndex())
            screen.currentIndex()
            screen.frameRateSource()
            ClientLogger.logOverlayState("Accepted", true, false, "accept_path", "accept_gate", 0L, screen.stateLabel, screen.currentIndex())
        }
        ProbeState.Recovering -> {
            // The fallbacks below run only when recoverCurrentSource reports false.
            if (!recoverCurrentSource(item, sessionState, screen, context, candidates, displayCaps, disableMedia3FrameRate, preferredLanguage)) {
                val failedKeys = screen.attemptedSources().ifEmpty { candidates }
                val retryKey = failedKeys.getOrNull(screen.currentIndex())
                val retryMeta = retryKey?.let { screen.candidateMetas()[it] }
                // Uses the format height, or the surface height when no format height is known, to
                // decide whether the source is UHD or HDR.
                val retryHeight = screen.formatHeight().takeIf { it > 0 } ?: screen.surfaceHeight().takeIf { it > 0 }
                val uhdSource = TrackSelectionHelper.isUhdOrHdr(retryMeta, retryHeight)
                val inplaceKey = retryKey?.let { "inplace:$it" }
                // The "inplace:" entry in exhaustedKeys records that this source already had its
                // in-place retry, so the retry happens at most once per source key.
                val inplaceTried = inplaceKey != null && inplaceKey in screen.exhaustedKeys.value
                if (!item.isLive && uhdSource && retryKey != null && inplaceKey != null && !inplaceTried) {
                    // Retry the same source once in place before moving on.
                    screen.currentIndex()
                    screen.exhaustedKeys.value = screen.exhaustedKeys.value + (inplaceKey to null)
                    // The resume position is read before the player is released.
                    val resumeMs = if (!item.isLive) screen.player().currentPosition.coerceAtLeast(0L) else 0L
                    screen.releasePlayer(screen.player())
                    screen.setPlaybackStarted(false)
                    screen.setSourceFailed(false)
                    screen.setRetrying(true)
                    screen.setRetryCount(screen.retryCount() + 1)
                    screen.setStallCount(0)
                    clearSourceFrameRate(sessionState, screen)
                    screen.setPlaybackError(null)
                    screen.setStatusMessage("Retrying 4K source\u2026")
                    // With Checking set, later canaryVerdict calls return at once until the state
                    // goes back to Canary.
                    screen.setProbeState(ProbeState.Checking)
                    screen.setProbeStartedMs(0L)
                    screen.setSessionActive(false)
                    if (!item.isLive) {
                        screen.setResumeApplied(false)
                        screen.setResumePositionMs(resumeMs)
                    }
                    // The same retryKey and index are rebuilt with safeDecoder = false.
                    screen.activePlayer.value = createPlaybackPlayer(
                        item, screen, displayCaps, context, disableMedia3FrameRate, sessionState, candidates,
                        preferredLanguage, retryKey, screen.currentIndex(), safeDecoder = false,
                    )
                    ClientLogger.logPlayback(
                        action = "recovery", tmdbId = item.tmdbId, mediaType = item.mediaType,
                        season = item.season, episode = item.episode, sourceName = item.sourceCategory?.name,
                        sourceIndex = screen.currentIndex(), isLive = item.isLive,
                        recoveryTier = "tier4_inplace_retry", recoveryReason = "no_safe_decoder_retry",
                        channelKey = item.channelKey, eventId = item.eventId,
                    )
                } else {
                    screen.setProbeState(ProbeState.Advance)
                    // This branch can be reached by live items, which always resume from 0.
                    val position = if (item.isLive) 0L else screen.player().currentPosition.coerceAtLeast(0L)
                    if (!advanceToNextUntried(
                            item, screen, sessionState, candidates, "canary_recovery_unavailable",
                            positionMs = position,
                            recoveryReason = "visual_canary_recovery_unavailable",
                            attempted = failedKeys,
                        )
                    ) {
                        // A non-live item with no alternates waits on the deferred cascade.
                        // Otherwise the lease is released, the failure code is reported and the
                        // screen is marked exhausted.
                        if (!item.isLive && !screen.hasAlternates()) {
                            awaitDeferredCascade(
                                progressTmdbId, sessionState, screen, playbackIdentity, scope,
                                candidates, item, progressMediaType, progressApi, leaseGuard,
                                "canary_recovery_unavailable", position
                            )
                        } else {
                            screen.setStatusMessage(null)
                            PlaybackLeaseManager.release(leaseGuard)
                            sessionState.reportPlaybackFailure("MP-CANARY-RECOVERY")
                            screen.setExhausted(true)
                        }
                    }
                }
            }
        }
        ProbeState.Advance -> {
            if (item.isLive) {
                // Live items never switch source on Advance; they reuse recoverCurrentSource, and
                // its result is ignored.
                recoverCurrentSource(item, sessionState, screen, context, candidates, displayCaps, disableMedia3FrameRate, preferredLanguage)
            } else {
                val position = if (item.isLive) 0L else screen.player().currentPosition.coerceAtLeast(0L)
                val failedKeys = screen.attemptedSources().ifEmpty { candidates }
                if (!advanceToNextUntried(
                        item, screen, sessionState, candidates, "canary_rejected",
                        positionMs = position,
                        recoveryReason = "visual_canary_rejected",
                        attempted = failedKeys,
                    )
                ) {
                    // When no untried source is left, this follows the same fallback as the
                    // Recovering branch, but uses the reject failure code.
                    if (!item.isLive && !screen.hasAlternates()) {
                        awaitDeferredCascade(
                            progressTmdbId, sessionState, screen, playbackIdentity, scope,
                            candidates, item, progressMediaType, progressApi, leaseGuard,
                            "canary_rejected", position
                        )
                    } else {
                        screen.setStatusMessage(null)
                        PlaybackLeaseManager.release(leaseGuard)
                        sessionState.reportPlaybackFailure("MP-CANARY-REJECT")
                        screen.setExhausted(true)
                    }
                }
            }
        }
        else -> Unit
    }
}
