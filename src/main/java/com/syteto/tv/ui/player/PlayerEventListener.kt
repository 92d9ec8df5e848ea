/*
 * Reacts to ExoPlayer callbacks for one playback session and turns them into screen state updates,
 * subtitle and audio track overrides, and source recovery decisions. Apart from the last seek
 * time, the listener keeps no state of its own; it reads and writes the PlayerScreenState objects
 * passed in, so its choices depend on counters kept there, such as hiccupCount, refreshCount and
 * busyCount. Errors are handled in a fixed order: manifest refresh, live failure report,
 * same-source retry, next untried candidate, deferred cascade, one re-resolve, then permanent
 * failure. Premature VOD ends and explicit wrong-language audio reuse the same advance-or-cascade
 * path.
 */
package com.syteto.tv.ui.player

import android.content.Context
import android.os.SystemClock
import androidx.media3.common.C
import androidx.media3.common.PlaybackException
import androidx.media3.common.Player
import androidx.media3.common.TrackSelectionOverride
import androidx.media3.common.Tracks
import androidx.media3.common.VideoSize
import androidx.media3.datasource.HttpDataSource
import androidx.media3.exoplayer.ExoPlayer
import com.syteto.tv.data.ClientLogger
import com.syteto.tv.data.ApiClient
import com.syteto.tv.data.ManifestRefreshedException
import com.syteto.tv.data.PlaybackLeaseManager
import com.syteto.tv.data.PlaybackSession
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import java.util.Locale

/**
 * viewModel, sessionState and eventSink share the PlayerScreenState type; subtitle prefs are read
 * through eventSink, failures go to sessionState or eventSink, and everything else goes through
 * viewModel. sources is the fallback candidate list whenever viewModel.currentSources() is empty.
 * initialPositionMs is both the start offset and a lower bound for the expected duration. jobs
 * receives the re-resolve coroutine's Job.
 */
class PlayerEventListener(
    val viewModel: PlayerScreenState,
    val sourceConfig: PlaybackSession,
    val preferredLanguage: String,
    val player: ExoPlayer,
    val sources: List<String>,
    val sessionState: PlayerScreenState,
    val cascadeKey: Long?,
    val sourceKey: String,
    val scope: CoroutineScope,
    val streamId: String,
    val repository: ApiClient,
    val lineLease: PlaybackLeaseManager,
    val initialPositionMs: Long,
    val eventSink: PlayerScreenState,
    val jobs: ArrayList<Job>,
    val context: Context
) : Player.Listener {
    /** When the last seek happened (elapsed realtime). */
    var lastSeekAtMs = 0L

    /**
     * Every state is mirrored into playbackState first; only READY and ENDED do further work, so
     * BUFFERING and IDLE just update that value.
     */
    override fun onPlaybackStateChanged(state: Int) {
        viewModel.playbackState.intValue = state
        val resumePositionMsState = viewModel.resumePositionMs
        if (state == Player.STATE_READY) {
            if (!sourceConfig.isLive) {
                viewModel.setMessage(null)
            }
            viewModel.setErrorMessage(null)
            viewModel.setHiccupCount(0)
            viewModel.setReady(true)
            // bufferStartMs is stamped only while it is zero or negative, so a later return to
            // READY after a rebuffer keeps the first timestamp.
            if (viewModel.bufferStartMs.longValue <= 0L) {
                viewModel.bufferStartMs.longValue = SystemClock.elapsedRealtime()
            }
            // Reaching READY clears the attempt, failure and resume bookkeeping, so a later error
            // starts from a clean count on this source.
            viewModel.resetAttempt()
            viewModel.clearFailure()
            viewModel.clearResume()
            // resumePositionMs takes the reported duration, or initialPositionMs when the duration
            // is unknown (C.TIME_UNSET is negative and becomes 0 after the coercion); the ENDED
            // and error paths later read it when the duration is missing.
            val durationMs = player.duration.coerceAtLeast(0L)
            resumePositionMsState.longValue =
                if (durationMs <= 0L) initialPositionMs.coerceAtLeast(0L) else durationMs

            // For VOD the pending seek is applied while seekHandled is false, and it never moves
            // playback backwards: seekTo runs only when the current position is before the target.
            if (!sourceConfig.isLive && !(viewModel.seekHandled.value as Boolean)) {
                val pendingSeek = viewModel.pendingSeekMs.value as Long
                if (pendingSeek > 0L) {
                    val seekMs = pendingSeek
                    if (seekMs > 0L) {
                        // runCatching keeps a seekTo exception from escaping the callback; seek
                        // state, the zeroed resume point and seekTargetMs are recorded only when
                        // the call returned normally.
                        val ok = runCatching {
                            if (player.currentPosition < seekMs) player.seekTo(seekMs)
                        }.isSuccess
                        if (ok) {
                            viewModel.setSeekPending(true)
                            viewModel.setResumeAt(0L)
                            viewModel.seekTargetMs.longValue = seekMs
                        }
                    }
                }
            }

            // A saved subtitle choice wins; "off" disables text, otherwise a forced track
            // in the preferred language is picked.
            val saved = eventSink.engineHost?.let { host ->
                host.prefs.getString("text:" + host.trackKey, null)
            }
            // saved is null when there is no engineHost or no stored value. In that case the
            // target is the normalized preferred language and only tracks flagged
            // SELECTION_FLAG_FORCED qualify, while a saved language matches any supported track.
            // Example: preferredLanguage "en" with nothing saved selects a forced English track
            // but ignores a regular English one.
            val tracks = player.currentTracks
            val textOverride = if (saved != "off") {
                val target = saved
                    ?: TrackSelectionHelper.normalizeLanguage(preferredLanguage, null, null)
                // The first matching track in group order wins, and the override names just that
                // one index within its group.
                tracks.groups.filter { it.type == C.TRACK_TYPE_TEXT }.firstNotNullOfOrNull { g ->
                    (0 until g.length).firstNotNullOfOrNull { i ->
                        val f = g.getTrackFormat(i)
                        val lang = TrackSelectionHelper.normalizeLanguage(f.language, f.label, f.id)
                        if (g.isTrackSupported(i) && lang == target &&
                            (saved != null || (f.selectionFlags and C.SELECTION_FLAG_FORCED) != 0)) {
                            TrackSelectionOverride(g.mediaTrackGroup, listOf(i))
                        } else null
                    }
                }
            } else null

            // Only a match or an explicit "off" changes the parameters; with nothing saved and no
            // forced match, the player's existing text selection and subtitlesEnabled stay as they
            // were.
            if (textOverride != null) {
                player.trackSelectionParameters = player.trackSelectionParameters
                    .buildUpon()
                    .setTrackTypeDisabled(C.TRACK_TYPE_TEXT, false)
                    .setOverrideForType(textOverride)
                    .build()
                viewModel.setSubtitlesEnabled(true)
            } else if (saved == "off") {
                // Text overrides are cleared before text is disabled, so no earlier override
                // remains attached to the disabled type.
                player.trackSelectionParameters = player.trackSelectionParameters
                    .buildUpon()
                    .clearOverridesOfType(C.TRACK_TYPE_TEXT)
                    .setTrackTypeDisabled(C.TRACK_TYPE_TEXT, true)
                    .build()
                viewModel.setSubtitlesEnabled(false)
            }

            // The current candidate list is preferred, falling back to the constructor's sources;
            // sourceIndex indexes whichever list is used, and getOrNull yields null instead of
            // throwing when the index is past the end.
            val resolvedSources = viewModel.currentSources().ifEmpty { sources }
            TrackSelectionHelper.recordEvidence(
                resolvedSources.getOrNull(viewModel.sourceIndex.intValue), PlayerEvent.StateReady
            )
            // successCount and busyCount restart from zero each time playback becomes ready.
            viewModel.successCount.intValue = 0
            viewModel.busyCount.intValue = 0
        } else if (state == Player.STATE_ENDED && sourceConfig.isLive) {
            // A live stream is not expected to end, so ENDED is reported as a failure instead of
            // being treated as completion.
            eventSink.failures.report(PlaybackFailure.Ended)
        } else if (state == Player.STATE_ENDED && !sourceConfig.isLive) {
            // The furthest known position is the larger of the player's position and the last
            // stored position, floored at zero.
            val maxPositionMs = player.currentPosition
                .coerceAtLeast(viewModel.currentPositionMs.longValue)
                .coerceAtLeast(0L)
            val durationMs = player.duration.coerceAtLeast(0L)
            // expectedMs is derived by pickLargerDuration from the duration (or the stored
            // resumePositionMs when the duration is unknown) and initialPositionMs.
            val expectedMs = TrackSelectionHelper.pickLargerDuration(
                if (durationMs <= 0L) resumePositionMsState.longValue else durationMs,
                initialPositionMs
            )
            // Only an end well before the expected duration counts as a cut-short stream.
            if (!TrackSelectionHelper.isBehindLiveEdge(false, maxPositionMs, expectedMs)) {
                // Returning here treats the end as a normal completion and leaves all state
                // untouched.
                return
            }
            val currentSources = viewModel.currentSources().ifEmpty { sources }
            // The end is recorded as AttemptFailed evidence against the current source URL before
            // any switch.
            TrackSelectionHelper.recordEvidence(
                currentSources.getOrNull(viewModel.sourceIndex.intValue), PlayerEvent.AttemptFailed
            )
            val category = sourceConfig.sourceCategory?.name
            ClientLogger.logPlayback(
                "error", tmdbId = sourceConfig.tmdbId, mediaType = sourceConfig.mediaType,
                season = sourceConfig.season, episode = sourceConfig.episode,
                resolvedSourceCategory = category, cascadeIndex = viewModel.sourceIndex.intValue,
                error = "premature_end", isLive = false,
                channelKey = sourceConfig.channelKey, eventId = sourceConfig.eventId
            )
            // resumeMs feeds both the message and the next source's start position; example: an
            // end at 754000 ms shows formatTime(754000) in the message and passes 754000 to
            // advanceToNextUntried.
            val resumeMs = maxPositionMs.coerceAtLeast(0L)
            val message = if (resumeMs > 0L) {
                "Stream cut short - trying next source at ${formatTime(resumeMs)}\u2026"
            } else {
                "Stream cut short - trying another source\u2026"
            }
            // advanceToNextUntried returns false when it did not switch. Then the cut-short
            // message is cleared, and a deferred cascade starts unless a resolve is already in
            // flight; in that case the session is logged as exhausted, MP-PREMATURE-END is
            // reported and the failure is made permanent.
            if (!advanceToNextUntried(sourceConfig, viewModel, sessionState, sources,
                    "premature_end", resumeMs, "premature_end", currentSources, message)) {
                viewModel.setMessage(null)
                if (!viewModel.isResolving()) {
                    awaitDeferredCascade(cascadeKey, sessionState, viewModel, sourceKey, scope, sources,
                        sourceConfig, streamId, repository, lineLease, "premature_end", resumeMs)
                } else {
                    ClientLogger.logPlayback(
                        "exhausted", tmdbId = sourceConfig.tmdbId, mediaType = sourceConfig.mediaType,
                        season = sourceConfig.season, episode = sourceConfig.episode,
                        resolvedSourceCategory = category, cascadeIndex = viewModel.sourceIndex.intValue,
                        cascadeReason = "premature_end", isLive = false, candidateCount = currentSources.size,
                        channelKey = sourceConfig.channelKey, eventId = sourceConfig.eventId
                    )
                    eventSink.reportError("MP-PREMATURE-END")
                    viewModel.setPermanentFailure(true)
                }
            }
        }
    }

    override fun onIsLoadingChanged(isLoading: Boolean) {
        viewModel.setLoading(isLoading)
    }

    override fun onVideoSizeChanged(videoSize: VideoSize) {
        val w = videoSize.width
        // A size change after one was already known marks the video as resized.
        if (viewModel.videoWidth.intValue > 0 && w > 0 && w != viewModel.videoWidth.intValue) {
            viewModel.hasVideo.value = true
        }
        // videoWidth is stored after the comparison, so the check above always compares against
        // the previous width.
        viewModel.setVideoWidth(w)
    }

    /**
     * Every live branch returns once the failure is reported or the manifest is restarted. Only
     * VOD errors go on to same-source retries, candidate advances, deferred cascades and the
     * single re-resolve.
     */
    override fun onPlayerError(error: PlaybackException) {
        val isLive = sourceConfig.isLive

        // Live errors that are no longer the player's current error are stale.
        if (isLive) {
            // The identity check against player.playerError drops a callback whose error has
            // already been replaced or cleared.
            if (player.playerError !== error) return
        }

        // The cause chain is walked from the error itself, so a ManifestRefreshedException nested
        // at any depth is found; the sequence ends at the first null cause.
        val manifestRefreshed = generateSequence(error as Throwable) { it.cause }
            .filterIsInstance<ManifestRefreshedException>()
            .firstOrNull()

        // A refreshed manifest restarts on its fresh URL only when allowPlaybackStart permits;
        // otherwise the error is handled below like any other.
        if (manifestRefreshed != null && allowPlaybackStart(sessionState)) {
            // playWhenReady and the position are read before stop(), so the restarted item keeps
            // its play or pause state and VOD resumes where it was, while live starts at the new
            // item's default position.
            val wasPlaying = player.playWhenReady
            val pos = player.currentPosition.coerceAtLeast(0L)
            player.stop()
            player.clearMediaItems()
            if (isLive) {
                player.setMediaItem(
                    sourceConfig.toMediaItem(manifestRefreshed.fresh.url)
                )
                player.playWhenReady = wasPlaying
                player.prepare()
            } else {
                replaceVodSource(
                    sourceConfig, sessionState, viewModel, player,
                    manifestRefreshed.fresh.url, pos, wasPlaying
                )
            }
            return
        }

        // Decoder failures are matched by code or, case-insensitively, by any code name containing
        // DECODER_INIT.
        val isDecoder = error.errorCode == PlaybackException.ERROR_CODE_DECODER_INIT_FAILED
                || error.errorCodeName.contains("DECODER_INIT", true)
        // An HTTP 401 or 403 anywhere in the cause chain counts as an upstream rejection and rules
        // out the same-source retry.
        val upstreamError = generateSequence(error as Throwable) { it.cause }
            .filterIsInstance<HttpDataSource.InvalidResponseCodeException>()
            .any { it.responseCode in listOf(401, 403) }

        // A VOD drop well into playback that is neither an auth rejection nor a decoder
        // failure is retried on the same source a limited number of times.
        val isTransientMidPlayback = !upstreamError
                && !isLive
                && viewModel.currentPositionMs.longValue > 10_000L
                && viewModel.hiccupCount.intValue < 2
                && !isDecoder

        // expectedMs and truncated affect only the logged code: when isBehindLiveEdge reports
        // true, an ERROR_CODE_IO_NETWORK_CONNECTION_FAILED is logged as
        // truncated_ERROR_CODE_IO_NETWORK_CONNECTION_FAILED.
        val durationMs = player.duration.coerceAtLeast(0L)
        val expectedMs = TrackSelectionHelper.pickLargerDuration(
            if (durationMs <= 0L) viewModel.resumePositionMs.longValue else durationMs,
            initialPositionMs
        )
        val truncated = TrackSelectionHelper.isBehindLiveEdge(
            isLive, viewModel.currentPositionMs.longValue.coerceAtLeast(0L), expectedMs
        )
        val category = sourceConfig.sourceCategory?.name
        val reportedCode = if (truncated) "truncated_" + error.errorCodeName else error.errorCodeName
        ClientLogger.logPlayback(
            "error", tmdbId = sourceConfig.tmdbId, mediaType = sourceConfig.mediaType,
            season = sourceConfig.season, episode = sourceConfig.episode,
            resolvedSourceCategory = category, cascadeIndex = viewModel.sourceIndex.intValue,
            error = reportedCode, isLive = sourceConfig.isLive,
            channelKey = sourceConfig.channelKey, eventId = sourceConfig.eventId
        )

        // BEHIND_LIVE_WINDOW is matched first by exact code and then by name; either way it is
        // reported as BehindWindow instead of an I/O failure.
        if (isLive) {
            if (error.errorCode == PlaybackException.ERROR_CODE_BEHIND_LIVE_WINDOW) {
                sessionState.failures.report(PlaybackFailure.BehindWindow)
                return
            }
            if (error.errorCodeName.contains("BEHIND_LIVE_WINDOW", true)) {
                sessionState.failures.report(PlaybackFailure.BehindWindow)
                return
            }
        }

        // Every other live error is reported as Decoder or IO, and handling stops here.
        if (isLive) {
            sessionState.failures.report(if (isDecoder) PlaybackFailure.Decoder else PlaybackFailure.IO)
            return
        }

        if (isDecoder) {
            viewModel.resetAttempt()
        }

        // READY resets hiccupCount to zero, so at most two same-source retries happen between
        // READY states: with counts 0 and 1 the retry runs, and at 2 the error falls through to
        // the advance step. Positions of 10000 ms or less also fall through.
        if (isTransientMidPlayback) {
            viewModel.setHiccupCount(viewModel.hiccupCount.intValue + 1)
            val reopenAt = viewModel.currentPositionMs.longValue
            viewModel.setMessage("Stream hiccup - picking back up at ${formatTime(reopenAt)}\u2026")
            viewModel.setErrorMessage(null)

            ClientLogger.logPlayback(
                "cascade", tmdbId = sourceConfig.tmdbId, mediaType = sourceConfig.mediaType,
                season = sourceConfig.season, episode = sourceConfig.episode,
                resolvedSourceCategory = category, cascadeIndex = viewModel.sourceIndex.intValue,
                cascadeReason = "mid_playback_retry", error = error.errorCodeName, isLive = sourceConfig.isLive,
                channelKey = sourceConfig.channelKey, eventId = sourceConfig.eventId
            )
            player.stop()
            player.clearMediaItems()
            val current = viewModel.currentSources()
            // The URL comes from the current candidate list, with the constructor's sources at the
            // same index as a fallback; when neither has one, the player stays stopped with the
            // hiccup message showing.
            val u = (current.getOrNull(viewModel.sourceIndex.intValue) ?: sources.getOrNull(viewModel.sourceIndex.intValue))
            // When playback may start, the frame rate is cleared and the same URL is reloaded at
            // reopenAt, and rescueCount counts the reload.
            if (u != null && allowPlaybackStart(sessionState)) {
                viewModel.setRecovering(false)
                viewModel.setRescueCount(viewModel.rescueCount.intValue + 1)
                clearSourceFrameRate(sessionState, viewModel)
                replaceVodSource(sourceConfig, sessionState, viewModel, player, u, reopenAt)
            } else if (u != null) {
                // When playback may not start now, the position is saved with setResumeAt so the
                // reload is not lost.
                viewModel.setResumeAt(reopenAt)
                viewModel.setMessage("Stream hiccup. Will resume when you return\u2026")
            }
            return
        }

        // The failing source is recorded before advancing, and failedAtPositionMs (the last stored
        // position, floored at zero) is handed to the next source.
        val currentSources = viewModel.currentSources().ifEmpty { sources }
        TrackSelectionHelper.recordEvidence(
            currentSources.getOrNull(viewModel.sourceIndex.intValue), PlayerEvent.AttemptFailed
        )
        val failedAtPositionMs = if (!isLive) viewModel.currentPositionMs.longValue.coerceAtLeast(0L) else 0L
        if (advanceToNextUntried(sourceConfig, viewModel, sessionState, sources,
                "source_advance", failedAtPositionMs, error.errorCodeName, currentSources)) return

        // A deferred cascade starts only when no resolve is in flight. Its reason is the code name
        // lowercased with Locale.US, so a device locale cannot change the letters; for example
        // ERROR_CODE_IO_NETWORK_CONNECTION_FAILED becomes error_code_io_network_connection_failed.
        if (!isLive && !viewModel.isResolving()) {
            val originReason = error.errorCodeName.lowercase(Locale.US)
            awaitDeferredCascade(cascadeKey, sessionState, viewModel, sourceKey, scope, sources,
                sourceConfig, streamId, repository, lineLease, originReason, failedAtPositionMs)
            return
        }

        // One re-resolve of the source when playback had already progressed.
        if (!isLive && viewModel.currentPositionMs.longValue > 10_000L) {
            // refreshCount caps this at one re-resolve and is incremented before the launch, so a
            // second error arriving while the coroutine runs goes on to exhaustion; nothing in
            // this listener resets it. A null cascadeKey skips the step entirely.
            val refreshCount = viewModel.refreshCount
            if (refreshCount.intValue < 1 && cascadeKey != null) {
                refreshCount.intValue = refreshCount.intValue + 1
                val resumeAt = viewModel.currentPositionMs.longValue
                viewModel.setMessage("Refreshing source\u2026")
                viewModel.setErrorMessage(null)
                ClientLogger.logPlayback(
                    "cascade", tmdbId = sourceConfig.tmdbId, mediaType = sourceConfig.mediaType,
                    season = sourceConfig.season, episode = sourceConfig.episode,
                    resolvedSourceCategory = category, cascadeIndex = -1,
                    cascadeReason = "re_resolve", error = error.errorCodeName, isLive = false,
                    channelKey = sourceConfig.channelKey, eventId = sourceConfig.eventId
                )
                player.stop()
                player.clearMediaItems()
                // rescueCount is captured before launch, so the coroutine increments from the
                // value at error time.
                val rescueCount = viewModel.rescueCount.intValue
                // When deferredCascade returns null the coroutine ends with the player stopped. On
                // success the new URL is loaded at resumeAt with false as the last argument, the
                // slot that receives wasPlaying in the manifest branch, and the message changes.
                val j = scope.launch {
                    val reResolve = deferredCascade(cascadeKey, sessionState, sourceConfig, streamId,
                        context, repository, preferredLanguage, viewModel, player, rescueCount, lineLease)
                        ?: return@launch
                    viewModel.setRecovering(false)
                    viewModel.setRescueCount(rescueCount + 1)
                    replaceVodSource(sourceConfig, sessionState, viewModel, player, reResolve.url, resumeAt, false)
                    viewModel.setMessage("Source refreshed - resuming\u2026")
                }
                jobs.add(j)
                return
            }
        }

        viewModel.setMessage(null)
        if (isLive && viewModel.busyCount.intValue >= 3) {
            viewModel.setErrorMessage(
                "Your provider allows one stream at a time and the line looks busy. Wait a few seconds and press Play again."
            )
            lineLease.releaseSinglePlayer()
            return
        }
        // At exhaustion the single-player lease is released before the error is reported and the
        // failure is made permanent.
        ClientLogger.logPlayback(
            "exhausted", tmdbId = sourceConfig.tmdbId, mediaType = sourceConfig.mediaType,
            season = sourceConfig.season, episode = sourceConfig.episode,
            resolvedSourceCategory = category, cascadeIndex = viewModel.sourceIndex.intValue,
            cascadeReason = "exhausted", isLive = sourceConfig.isLive, candidateCount = currentSources.size,
            channelKey = sourceConfig.channelKey, eventId = sourceConfig.eventId
        )
        lineLease.releaseSinglePlayer()
        // The reported code drops the ERROR_CODE_ prefix and keeps at most 48 characters; for
        // example ERROR_CODE_IO_BAD_HTTP_STATUS becomes MP-IO_BAD_HTTP_STATUS.
        sessionState.reportError("MP-" + error.errorCodeName.removePrefix("ERROR_CODE_").take(48))
        viewModel.setPermanentFailure(true)
    }

    override fun onPositionDiscontinuity(
        oldPosition: Player.PositionInfo,
        newPosition: Player.PositionInfo,
        reason: Int
    ) {
        // Both seeks and seek adjustments stamp lastSeekAtMs with elapsedRealtime, which is
        // unaffected by wall clock changes and keeps counting during deep sleep.
        if (reason == Player.DISCONTINUITY_REASON_SEEK || reason == Player.DISCONTINUITY_REASON_SEEK_ADJUSTMENT) {
            lastSeekAtMs = SystemClock.elapsedRealtime()
        }
    }

    /**
     * Option lists and track flags are rebuilt on every change. After that the method either
     * applies a preferred audio override and returns, or checks whether the selected audio matches
     * the preferred language and may switch sources.
     */
    override fun onTracksChanged(tracks: Tracks) {
        viewModel.hasSubtitles.value = tracks.groups.any { it.type == C.TRACK_TYPE_TEXT }
        viewModel.audioOptions.value = buildAudioOptions(tracks)
        viewModel.setTextOptions(buildTextOptions(tracks))
        // Audio and video presence count only groups with at least one supported track; a group
        // whose formats are all unsupported is ignored.
        val hasAudioTrack = tracks.groups.any { g ->
            g.type == C.TRACK_TYPE_AUDIO &&
            (0 until g.length).any { g.isTrackSupported(it) }
        }
        val hasVideoTracks = tracks.groups.any { g ->
            g.type == C.TRACK_TYPE_VIDEO &&
            (0 until g.length).any { g.isTrackSupported(it) }
        }
        viewModel.setHasVideoTrack(hasVideoTracks)
        // Selected audio requires a track that is both supported and selected, and the same flag
        // is copied to the audio sink monitor.
        val hasSelectedAudio = tracks.groups.any { g ->
            g.type == C.TRACK_TYPE_AUDIO &&
            (0 until g.length).any { g.isTrackSupported(it) && g.isTrackSelected(it) }
        }
        viewModel.hasSelectedAudio.value = hasSelectedAudio
        val audioSink = viewModel.audioSinkMonitor
        val flag = viewModel.hasSelectedAudio.value as Boolean
        audioSink.hasSink = flag
        // The live canary probe starts only when audio is present, no canary is running and the
        // watchdog verdict is still Checking, so track changes after the verdict moves on do not
        // restart it.
        if (sourceConfig.isLive && hasAudioTrack && !viewModel.isCanaryRunning &&
            viewModel.watchdogVerdict() == ProbeState.Checking) {
            viewModel.setWatchdogVerdict(ProbeState.Canary)
            viewModel.setCanaryStartMs(SystemClock.elapsedRealtime())
        }

        if (tracks.groups.any { it.type == C.TRACK_TYPE_AUDIO }) {
            // When selectBestAudioTrack finds an override it is applied and the method returns, so
            // the mismatch check below runs only when no override was found or no audio group
            // exists.
            val matched = TrackSelectionHelper.selectBestAudioTrack(tracks, preferredLanguage, viewModel.trackPrefs)
            if (matched != null) {
                viewModel.setDeviceFallback(true)
                player.trackSelectionParameters = player.trackSelectionParameters
                    .buildUpon()
                    .setOverrideForType(matched)
                    .build()
                return
            } else {
                viewModel.setDeviceFallback(true)
            }
        }

        // Language, label and id of every supported audio track.
        val langTracks = buildList {
            for (g in tracks.groups) {
                if (g.type == C.TRACK_TYPE_AUDIO) {
                    for (i in 0 until g.length) {
                        if (g.isTrackSupported(i)) {
                            val f = g.getTrackFormat(i)
                            add(Triple(f.language, f.label, f.id))
                        }
                    }
                }
            }
        }
        // ppm is the format of the first selected track in the first selected audio group, or null
        // when no audio is selected yet.
        val ppm = tracks.groups.asSequence()
            .filter { it.type == C.TRACK_TYPE_AUDIO && it.isSelected }
            .flatMap { g ->
                (0 until g.length).asSequence().filter { g.isTrackSelected(it) }.map { g.getTrackFormat(it) }
            }
            .firstOrNull()
        val currentSource = viewModel.currentSources().ifEmpty { sources }
            .getOrNull(viewModel.sourceIndex.intValue)

        // With audio selected, deviceMatch comes from evaluatePreference. Without it, deviceMatch
        // is ForeignRisk when the current source's candidate meta marks it foreignPrimary, and
        // Pending otherwise, including when there is no current source or no meta.
        viewModel.deviceMatch.value = when {
            ppm != null -> {
                val evaluated = TrackSelectionHelper.evaluatePreference(tracks, preferredLanguage, viewModel.trackPrefs)
                evaluated
            }
            else -> {
                val meta = currentSource?.let { viewModel.candidateMetas[it] }
                if (meta?.foreignPrimary == true) DeviceMatchState.ForeignRisk
                else DeviceMatchState.Pending
            }
        }

        // The playing track contradicts the preferred language while no track offers it.
        val explicitMismatch = when {
            ppm != null && viewModel.deviceMatch.value == DeviceMatchState.ExplicitMismatch -> {
                val prefNorm = TrackSelectionHelper.normalizeLanguage(preferredLanguage, null, null)
                val langAvailable = langTracks.any { t ->
                    TrackSelectionHelper.normalizeLanguage(t.first, t.second, t.third) == prefNorm
                }
                // A null normalized preference, or any supported track in that language, means no
                // mismatch; example: preferred "de", no German track offered, and the selected
                // track normalizes to "en", so explicitMismatch is true.
                if (prefNorm == null || langAvailable) false else {
                    val trackNorm = TrackSelectionHelper.normalizeLanguage(ppm.language, ppm.label, ppm.id)
                    trackNorm != null && trackNorm != prefNorm
                }
            }
            else -> false
        }

        // wrongLanguageHandled is set before acting, so the switch is attempted at most once until
        // that flag is cleared, even when tracks change again during the switch.
        if (!sourceConfig.isLive
            && !(viewModel.wrongLanguageHandled.value as Boolean)
            && explicitMismatch
        ) {
            viewModel.wrongLanguageHandled.value = true
            val currentSources = viewModel.currentSources().ifEmpty { sources }
            val triedSources = viewModel.triedSources()
            // pickNextCandidateIndex decides only whether an untried candidate exists, using each
            // candidate's tier and foreignPrimary meta; the switch itself goes through
            // advanceToNextUntried.
            val next = TrackSelectionHelper.pickNextCandidateIndex(
                currentSources.size, triedSources,
                { idx -> viewModel.candidateMetas[currentSources[idx]]?.tier },
                { idx -> viewModel.candidateMetas[currentSources[idx]]?.foreignPrimary == true }
            )
            val category = sourceConfig.sourceCategory?.name
            ClientLogger.logPlayback(
                "error", tmdbId = sourceConfig.tmdbId, mediaType = sourceConfig.mediaType,
                season = sourceConfig.season, episode = sourceConfig.episode,
                resolvedSourceCategory = category, cascadeIndex = viewModel.sourceIndex.intValue,
                error = "wrong_language_explicit", isLive = sourceConfig.isLive,
                channelKey = sourceConfig.channelKey, eventId = sourceConfig.eventId
            )
            val resumeMs = viewModel.currentPositionMs.longValue.coerceAtLeast(0L)
            // With no candidate left, a deferred cascade starts unless a resolve is already
            // running; in that case nothing more happens here.
            if (next != null) {
                advanceToNextUntried(sourceConfig, viewModel, sessionState, sources, "wrong_language_explicit",
                    resumeMs, "wrong_language_explicit", currentSources,
                    "Trying a ${preferredLanguage.uppercase(Locale.US)} audio source\u2026")
            } else if (!viewModel.isResolving()) {
                awaitDeferredCascade(cascadeKey, sessionState, viewModel, sourceKey, scope, sources, sourceConfig,
                    streamId, repository, lineLease, "wrong_language_explicit", resumeMs)
            }
        }
    }
}
