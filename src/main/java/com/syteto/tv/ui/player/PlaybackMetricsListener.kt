/*
 * Listens to player analytics callbacks and copies decoder, format, frame and audio-sink facts
 * into PlayerScreenState holders, which the rest of the player reads. Every decoder-initialized
 * and input-format callback ends with a call to maybeReportDecoders. A running dropped-frame total
 * in playerState and a baseline in formatState separate startup drops from steady-state drops.
 * onVideoDisabled later reads that baseline for its final count. On live streams, the first
 * rendered frame marks playback as accepted, clears the pending switch and candidate, and moves an
 * acceptance state of Checking to Canary.
 */
package com.syteto.tv.ui.player

import android.content.Context
import android.os.SystemClock
import android.util.Log
import androidx.media3.common.Format
import androidx.media3.exoplayer.DecoderCounters
import androidx.media3.exoplayer.DecoderReuseEvaluation
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.exoplayer.analytics.AnalyticsListener
import androidx.media3.exoplayer.mediacodec.MediaCodecUtil
import com.syteto.tv.data.AnalyticsReporter
import com.syteto.tv.data.DisplayCapabilities
import com.syteto.tv.data.PlaybackItem
import java.util.Locale
import kotlin.math.max

/**
 * Holds two PlayerScreenState references. Format, HDR, baseline and first-frame fields are read
 * from and written to formatState. Counters, visibility and acceptance go to playerState. The
 * session item supplies the channel and trace fields for every logged event.
 */
class PlaybackMetricsListener(
    private val session: PlaybackItem,
    private val formatState: PlayerScreenState,
    private val playerState: PlayerScreenState,
    private val context: Context,
    private val player: ExoPlayer
) : AnalyticsListener {
    override fun onAudioDecoderInitialized(
        eventTime: AnalyticsListener.EventTime,
        decoderName: String,
        initializedTimestampMs: Long,
        initializationDurationMs: Long
    ) {
        val state = playerState
        state.audioDecoderName.value = decoderName
        val decoderFingerprint = "audio decoder=$decoderName init=${initializationDurationMs}ms"
        // Logging is wrapped in runCatching, so an exception thrown while writing the log line is
        // dropped and does not leave the callback.
        runCatching { Log.i("MiraTvDecoders", decoderFingerprint) }
        val nowMs = SystemClock.elapsedRealtime()
        val health = state.audioHealth
        // Audio health is marked active at decoder init, and again when audio is enabled, using
        // elapsed realtime.
        health.markActive(nowMs)
        maybeReportDecoders(state, session, context)
    }

    override fun onAudioEnabled(
        eventTime: AnalyticsListener.EventTime,
        decoderCounters: DecoderCounters
    ) {
        val state = playerState
        val nowMs = SystemClock.elapsedRealtime()
        val health = state.audioHealth
        health.markActive(nowMs)
    }

    override fun onAudioUnderrun(
        eventTime: AnalyticsListener.EventTime,
        bufferSize: Int,
        bufferSizeMs: Long,
        elapsedSinceLastFeedMs: Long
    ) {
        val state = playerState
        val health = state.audioHealth
        val nowMs = SystemClock.elapsedRealtime()
        val prev = health.sinkState
        // An underrun is recorded only when the sink state is NONE or already UNDERRUN. A
        // SINK_ERROR or DISABLED state is kept.
        if (prev == DecoderHealth.NONE || prev == DecoderHealth.UNDERRUN) {
            health.sinkState = DecoderHealth.UNDERRUN
        }
    }

    override fun onVideoFrameProcessingOffset(
        eventTime: AnalyticsListener.EventTime,
        totalProcessingOffsetUs: Long,
        frameCount: Int
    ) {
        val state = playerState
        val offsetUs = state.frameProcessingOffsetUs
        // The offset total and the frame count grow across callbacks. onVideoDisabled reports the
        // total only when the count is positive.
        offsetUs.longValue += totalProcessingOffsetUs
        val offsetCount = state.frameProcessingOffsetCount
        // A negative frame count is clamped to zero, so the running count never goes down.
        offsetCount.intValue += frameCount.coerceAtLeast(0)
    }

    override fun onVideoInputFormatChanged(
        eventTime: AnalyticsListener.EventTime,
        format: Format,
        decoderReuseEvaluation: DecoderReuseEvaluation?
    ) {
        val videoFormat = format
        val color = videoFormat.colorInfo
        val transfer = color?.colorTransfer
        val forwardedHdrFormatState = formatState
        forwardedHdrFormatState.colorTransfer = transfer
        // Only the PQ (ST2084) and HLG transfers count as HDR. A missing color info or any other
        // transfer sets isHdr to false.
        val forwardedHdr = transfer != null && 
            (transfer == androidx.media3.common.C.COLOR_TRANSFER_ST2084 ||
                transfer == androidx.media3.common.C.COLOR_TRANSFER_HLG)
        forwardedHdrFormatState.isHdr = forwardedHdr
        val state = playerState
        videoFormat.sampleMimeType?.let { state.videoMimeType.value = it }
        // The average bitrate is preferred and the peak bitrate is the fallback. If both are
        // Format.NO_VALUE or zero, the stored bitrate keeps its earlier value.
        val bitrate = videoFormat.averageBitrate.takeIf { it > 0 } ?: videoFormat.bitrate.takeIf { it > 0 }
        if (bitrate != null) {
            state.videoBitrate.longValue = bitrate.toLong()
        }
        val width = videoFormat.width
        if (width != Format.NO_VALUE) {
            state.videoWidth.intValue = width
        }
        val height = videoFormat.height
        if (height != Format.NO_VALUE) {
            state.videoHeight.intValue = height
            state.applyVideoHeight(height)
        }
        val codecs = videoFormat.codecs
        formatState.videoCodecs = codecs
        // A null profile-and-level result clears both codecProfile and codecLevel.
        val profileAndLevel = MediaCodecUtil.getCodecProfileAndLevel(videoFormat)
        formatState.codecProfile = profileAndLevel?.first
        formatState.codecLevel = profileAndLevel?.second
        // A bit depth of zero or less, or missing color info, is stored as null.
        formatState.lumaBitDepth = color?.lumaBitdepth?.takeIf { it > 0 }
        val frameRate = videoFormat.frameRate
        // The abs check rejects NaN and infinity, and the range check keeps rates from 1 to 240. A
        // rate of 59.94 is kept, while Format.NO_VALUE (-1) becomes null.
        val finiteRate = frameRate.takeIf { kotlin.math.abs(it) <= Float.MAX_VALUE && it >= 1f && it <= 240f }
        state.videoFrameRate.value = finiteRate
        val rate = state.resolvedFrameRate()
        state.displayFrameRate.value = rate
        val stream = session
        // Width and height are sent only when positive, so Format.NO_VALUE is reported as null.
        AnalyticsReporter.logEvent(
            "video_input_format", stream.channelId, stream.channelName, stream.channelNumber, stream.programNumber,
            null, state.activeSourceIndex.intValue, null, height.takeIf { it > 0 }, null, null, stream.isLive, null,
            null, null, null, width.takeIf { it > 0 }, state.resolvedFrameRate(),
            null, null, null, null, null, null, null, null, null, null,
            null, null, null, null, null, null, null, null,
            formatState.isHdr, formatState.colorTransfer, false, null, null, videoFormat.sampleMimeType, null, null,
            formatState.videoCodecs, formatState.codecProfile, formatState.codecLevel, formatState.lumaBitDepth,
            null, null
        )
        maybeReportDecoders(state, session, context)
    }

    override fun onDroppedVideoFrames(
        eventTime: AnalyticsListener.EventTime,
        droppedFrames: Int,
        elapsedMs: Long
    ) {
        val playerStateLocal = playerState
        val totalDropped = playerStateLocal.droppedVideoFrames
        // Negative drop counts are clamped, so the running total only grows.
        totalDropped.intValue += droppedFrames.coerceAtLeast(0)
        val sessionLocal = session
        val isLiveLocal = sessionLocal.isLive
        val format = formatState
        // Drops count as startup drops until the frame window starts after the steady-state mark.
        val startupGrace = if (!isLiveLocal) {
            false
        } else {
            val playing = playerStateLocal.isPlaying()
            val steadySinceMs = format.steadyStateSinceMs
            // A live stream that is not playing, or has no steady-state mark yet (0 or less), is
            // still in startup grace.
            if (!playing || steadySinceMs <= 0L) {
                true
            } else {
                // The drop window starts at the event's realtime minus the elapsed time. At
                // realtime 10000 with 2000 elapsed, it starts at 8000. With a steady mark at 8500
                // this is still grace, but with a mark at 7000 it is not.
                val frameWindowStartMs = eventTime.realtimeMs - elapsedMs.coerceAtLeast(0L)
                frameWindowStartMs <= steadySinceMs
            }
        }
        if (startupGrace) {
            // During grace, the baseline follows the total. Drops reported after grace ends are
            // then counted only from this point.
            format.droppedFramesBaseline = totalDropped.intValue
            format.startupDroppedFrames = totalDropped.intValue
        }
        val event = if (startupGrace) "startup_frames_dropped" else "frames_dropped"
        val current = playerStateLocal.activeSourceIndex.intValue
        // After grace, only drops beyond the baseline are reported: a total of 30 with a baseline
        // of 12 reports 18.
        val postFreeze = if (startupGrace) {
            totalDropped.intValue
        } else {
            (totalDropped.intValue - format.droppedFramesBaseline).coerceAtLeast(0)
        }
        val positionMs = (player as androidx.media3.exoplayer.B_2).C()
        // The throughput label is steady_play only outside grace, while playing, and with no HDMI
        // switch pending.
        val isSteadyState = !startupGrace && playerStateLocal.isPlaying() && !playerStateLocal.isHdmiSwitchPending()
        val throughput = if (isSteadyState) {
            "steady_play"
        } else {
            "startup_or_hdmi_switch"
        }
        AnalyticsReporter.logEvent(
            event, sessionLocal.channelId, sessionLocal.channelName, sessionLocal.channelNumber,
            sessionLocal.programNumber, null, current, null, null, null, null, sessionLocal.isLive,
            null, null, null, null, null, null, null, null,
            postFreeze, null, null, null, null, null, null, null,
            throughput, null, null, null, null,
            elapsedMs, droppedFrames, null, null, null, null, null,
            positionMs, null, null, null, null, null, null, null,
            sessionLocal.sessionId, sessionLocal.traceId
        )
    }

    override fun onAudioSinkError(
        eventTime: AnalyticsListener.EventTime,
        audioSinkError: Exception
    ) {
        val state = playerState
        val health = state.audioHealth
        val nowMs = SystemClock.elapsedRealtime()
        health.sinkState = DecoderHealth.SINK_ERROR
    }

    override fun onAudioInputFormatChanged(
        eventTime: AnalyticsListener.EventTime,
        format: Format,
        decoderReuseEvaluation: DecoderReuseEvaluation?
    ) {
        val state = playerState
        format.sampleMimeType?.let { state.audioMimeType.value = it }
        if (format.channelCount != Format.NO_VALUE) {
            state.audioChannelCount.intValue = format.channelCount
        }
        if (format.sampleRate != Format.NO_VALUE) {
            state.audioSampleRate.intValue = format.sampleRate
        }
        maybeReportDecoders(state, session, context)
    }

    override fun onVideoDisabled(
        eventTime: AnalyticsListener.EventTime,
        decoderCounters: DecoderCounters
    ) {
        // The counters are brought up to date before they are read.
        decoderCounters.ensureUpdated()
        val state = playerState
        val dropsSnapshot = state.droppedVideoFrames
        // The final drop and skip counts are the larger of the listener's own totals and the
        // decoder counters. The results are written back into the state.
        val dropsFinal = max(dropsSnapshot.intValue, decoderCounters.droppedBufferCount)
        val skippedFinal = max(state.skippedVideoFrames.intValue, decoderCounters.skippedOutputBufferCount)
        dropsSnapshot.intValue = dropsFinal
        state.skippedVideoFrames.intValue = skippedFinal
        val refreshHz = DisplayCapabilities.getRefreshRate(context)
        val mode = state.resolvedFrameRate()
        // The cadence comparison runs only when both the content frame rate and the display
        // refresh rate are known. Otherwise its three fields are logged as null.
        val differenceResult = mode?.let { rate -> refreshHz?.let { safeDifference(rate, it) } }
        val stream = session
        // If no positive video height was seen, the fallback height is reported.
        val level = state.videoHeight.intValue.takeIf { it > 0 } ?: state.fallbackVideoHeight.intValue
        val widthTag = state.videoWidth.intValue.takeIf { it > 0 }
        val modes = DisplayCapabilities.getSnapshot(context).supportedModes
        // Teardown reports only drops past the startup baseline: a final 40 with a baseline of 12
        // gives 28.
        val forwardedFrames = (dropsFinal - formatState.droppedFramesBaseline).coerceAtLeast(0)
        val offsetCount = state.frameProcessingOffsetCount.intValue
        // The accumulated processing offset is sent only if at least one frame was counted.
        val offsetUs = state.frameProcessingOffsetUs.longValue.takeIf { offsetCount > 0 }
        AnalyticsReporter.logEvent(
            "quality_teardown", stream.channelId, stream.channelName, stream.channelNumber, stream.programNumber,
            stream.streamKind?.name, state.activeSourceIndex.intValue, null, level, null, null, stream.isLive, null,
            state.sourceTag(), null, null, widthTag, state.resolvedFrameRate(), refreshHz, modes,
            forwardedFrames, skippedFinal, offsetUs, offsetCount.takeIf { it > 0 },
            differenceResult?.cadence, differenceResult?.mismatch, differenceResult?.isExactMatch,
            null, null, null, null, null, null, null, null, null, null, null, null, null, null,
            state.videoCodecLabel(), decoderCounters.renderedOutputBufferCount, state.hasRenderedFirstFrame(),
            null, null, null, null, stream.sessionId, stream.traceId
        )
    }

    override fun onAudioPositionAdvancing(
        eventTime: AnalyticsListener.EventTime,
        playoutStartSystemTimeMs: Long
    ) {
        val state = playerState
        val health = state.audioHealth
        val nowMs = SystemClock.elapsedRealtime()
        // Both audio-health times are set to the same elapsed-realtime value.
        health.lastWriteTime = nowMs
        health.lastPosition = nowMs
    }

    override fun onRenderedFirstFrame(
        eventTime: AnalyticsListener.EventTime,
        output: Any,
        renderTimeMs: Long
    ) {
        val stream = session
        // Only live streams run the acceptance handoff. It records tap stages, shows the video,
        // marks startup accepted and clears the pending switch and candidate.
        if (stream.isLive) {
            TapTimeTracker.recordTap(stream.tapId, "first_frame")
            // The session state is looked up by the current active player. If no entry exists, its
            // first-frame hook is skipped.
            val sessionState = formatState.sessionByPlayer[playerState.activePlayer()]
            sessionState?.onFirstFrameRendered()
            playerState.firstFrameVisible.value = true
            playerState.setVideoVisible(true)
            formatState.firstFrameSeen.value = true
            playerState.setPlaybackAccepted(true)
            (playerState.activePlayer() as androidx.media3.exoplayer.B_2).f0(1f)
            TapTimeTracker.recordTap(stream.tapId, "handoff")
            TapTimeTracker.recordTap(stream.tapId, "accepted")
            val acceptedAtMs = SystemClock.elapsedRealtime()
            val startup = formatState.prerollStartup
            startup.videoStarted = true
            startup.accepted = true
            // Clearing the pending URL and error leaves the startup record holding only the
            // accepted source.
            startup.pendingUrl = null
            startup.pendingError = null
            startup.acceptedAtMs = acceptedAtMs
            playerState.setPendingSwitch(null)
            formatState.pendingCandidate.value = null
        }
        val alreadyLoggedFirstFrame = formatState.firstFrameAtMs
        // A firstFrameAtMs of 0 means no first frame has been logged yet. Only a frame that
        // arrives while it is 0 logs renderer_first_frame.
        if (alreadyLoggedFirstFrame == 0L) {
            val firstFrameAtMs = SystemClock.elapsedRealtime()
            formatState.firstFrameAtMs = firstFrameAtMs
            // Latency is measured from playbackStartedAtMs and clamped at zero: a start at 5000
            // and a frame at 6200 give 1200 ms.
            val durationMs = (firstFrameAtMs - playerState.playbackStartedAtMs.longValue).coerceAtLeast(0L)
            val rendererPlayback = formatState
            // An existing first-frame latency is kept and never overwritten.
            if (rendererPlayback.firstFrameLatencyMs == null) {
                rendererPlayback.firstFrameLatencyMs = durationMs
            }
            AnalyticsReporter.logEvent(
                "renderer_first_frame", stream.channelId, stream.channelName, stream.channelNumber,
                stream.programNumber, stream.streamKind?.name, playerState.activeSourceIndex.intValue,
                null, null, null, null, stream.isLive, null, playerState.sourceTag(),
                null, null, null, null, null, null, null, null, null,
                null, null, null, null, null, null, null, null, null,
                durationMs, null, null, null, null, null, null, null, null,
                playerState.videoCodecLabel(), null, true, null, null, null, null,
                stream.sessionId, stream.traceId
            )
        }
        playerState.setRenderedFirstFrame(true)
        val playerStateLocal = playerState
        // The key joins the source index and the source generation, for example "2:5". It is added
        // to the set of rendered source keys.
        val membership = "${playerStateLocal.activeSourceIndex.intValue}:${playerStateLocal.sourceGeneration.value}"
        playerStateLocal.renderedSourceKeys.value = playerStateLocal.renderedSourceKeys.value + membership
        // A first frame while acceptance is Checking starts the Canary stage and records when it
        // began.
        if (playerStateLocal.acceptanceState() == ProbeState.Checking) {
            playerStateLocal.setAcceptanceState(ProbeState.Canary)
            val canaryStartMs = SystemClock.elapsedRealtime()
            playerStateLocal.setCanaryStartedAtMs(canaryStartMs)
        }
    }

    override fun onAudioDisabled(
        eventTime: AnalyticsListener.EventTime,
        decoderCounters: DecoderCounters
    ) {
        val state = playerState
        val health = state.audioHealth
        val nowMs = SystemClock.elapsedRealtime()
        health.positionKnown = false
        health.sinkState = DecoderHealth.DISABLED
    }

    override fun onVideoDecoderInitialized(
        eventTime: AnalyticsListener.EventTime,
        decoderName: String,
        initializedTimestampMs: Long,
        initializationDurationMs: Long
    ) {
        val state = playerState
        state.videoDecoderName.value = decoderName
        // Locale.ROOT keeps the lowercasing the same on every device locale, so the prefix checks
        // behave the same everywhere.
        val lower = decoderName.lowercase(Locale.ROOT)
        // Platform software codecs and FFmpeg count as software decoding.
        val software = lower.startsWith("c2.android.") || lower.startsWith("omx.google.") || lower.contains("ffmpeg")
        val decoderFingerprint = "video decoder=$decoderName" + 
            (if (software) " (software)" else " (hardware)") +
            " init=${initializationDurationMs}ms"
        runCatching { Log.i("MiraTvDecoders", decoderFingerprint) }
        val stream = session
        if (stream.isLive) {
            // For live streams, decoder init is recorded as the "decoder" tap stage.
            TapTimeTracker.recordTap(stream.tapId, "decoder")
        }
        maybeReportDecoders(state, session, context)
    }
}
