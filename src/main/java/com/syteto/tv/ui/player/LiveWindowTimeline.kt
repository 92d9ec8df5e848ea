/*
 * Passes a base timeline through but rewrites every window it returns. The start position is
 * placed behind the playback timestamp, and the live configuration is rebuilt from the
 * PlaybackWindow offsets, so the player's live-offset control uses those limits.
 */
package com.syteto.tv.ui.player

import androidx.media3.common.MediaItem
import androidx.media3.common.Timeline
import androidx.media3.exoplayer.source.ForwardingTimeline
import kotlin.math.min

/**
 * Wraps a [Timeline] and overrides each window's [Timeline.Window.defaultPositionUs]
 * and live configuration with the offsets of a [PlaybackWindow].
 */
class LiveWindowTimeline(
    base: Timeline,
    private val offsetConfig: PlaybackWindow,
    private val liveState: PlaybackSessionState,
) : ForwardingTimeline(base) {

    override fun getWindow(windowIndex: Int, window: Timeline.Window, defaultPositionUs: Long): Timeline.Window {
        // The base timeline fills the window first, so the two fields set below replace its
        // values.
        super.getWindow(windowIndex, window, defaultPositionUs)
        // Start targetOffsetMs behind the playback timestamp, never before the window start.
        val desiredPositionMs = (offsetConfig.playbackTimestampMs - offsetConfig.targetOffsetMs).coerceAtLeast(0L)
        // Milliseconds become microseconds: a timestamp of 60000 and a target of 20000 give 40000
        // ms, or 40000000 µs.
        window.defaultPositionUs = desiredPositionMs * 1_000L

        val liveConfigBuilder = MediaItem.LiveConfiguration.Builder()
        val recoveryPending = liveState.recoveryPending

        val targetOffsetMs = offsetConfig.targetOffsetMs

        liveConfigBuilder.apply {
            setTargetOffsetMs(targetOffsetMs)
            // The minimum offset is at most 3000 ms and never above the target, so a target of
            // 2000 gives a minimum of 2000.
            setMinOffsetMs(min(3000L, targetOffsetMs))
            // With a target of 20000, a delta of 10000 and a maxOffsetMs of 60000, the maximum
            // becomes 30000.
            setMaxOffsetMs(offsetConfig.maxOffsetMs.coerceAtMost(targetOffsetMs + offsetConfig.maxOffsetDeltaMs))
            // Live-offset correction may change the playback speed by at most 3 percent either
            // way.
            setMinPlaybackSpeed(0.97f)
            setMaxPlaybackSpeed(1.03f)
        }
        window.liveConfiguration = liveConfigBuilder.build()
        return window
    }

}
