/*
 * Wraps a child source and, on each timeline refresh, derives a PlaybackWindow from the live HLS
 * playlist, stores it in the shared session state and forwards a LiveWindowTimeline instead of the
 * child's timeline. Non-live or ended playlists clear the window and pass the timeline through
 * unchanged. Empty timelines pass through without touching the window.
 */
package com.syteto.tv.ui.player

import androidx.media3.common.Timeline
import androidx.media3.exoplayer.hls.HlsManifest
import androidx.media3.exoplayer.source.MediaSource
import androidx.media3.exoplayer.source.WrappingMediaSource

class PolicyTimelineSource(
    mediaSource: MediaSource,
    private val policy: PlaybackSessionState,
) : WrappingMediaSource(mediaSource) {

    override fun onChildSourceInfoRefreshed(newTimeline: Timeline) {
        var nextTimeline = newTimeline
        if (!newTimeline.isEmpty) {
            val window = newTimeline.getWindow(0, Timeline.Window(), 0L)
            val manifest = window.manifest as? HlsManifest
            val playlist = manifest?.mediaPlaylist
            // Only open-ended live HLS playlists get a live buffering window.
            if (window.isLive && playlist != null && !playlist.hasEndTag) {
                val durationMs = (playlist.durationUs / 1000).coerceAtLeast(0L)
                val targetDurationMs = (playlist.targetDurationUs / 1000).coerceAtLeast(1L)
                // Example: a 60 s playlist with a 6 s target gives offset min(6000, 15000) = 6000,
                // max buffer min(30000, 54000) = 30000, start 1500 and rebuffer min(30000,
                // min(18000, 15000)) = 15000; playlists of 30 s or less clamp the rebuffer to
                // 3000–6000 instead.
                val liveOffsetMs = targetDurationMs.coerceAtMost(durationMs / 4)
                val maxBufferMs = minOf(30000L, durationMs - liveOffsetMs).coerceAtLeast(0L)
                val startBufferMs = minOf(1500L, maxBufferMs)
                val rebufferMs = minOf(
                    maxBufferMs,
                    if (durationMs <= 30000L) {
                        (3 * targetDurationMs).coerceIn(3000L, 6000L)
                    } else {
                        (3 * targetDurationMs).coerceAtMost(maxBufferMs / 2).coerceAtLeast(1L)
                    },
                )
                val liveWindow = PlaybackWindow(durationMs, liveOffsetMs, maxBufferMs, startBufferMs, rebufferMs)
                policy.window = liveWindow
                nextTimeline = LiveWindowTimeline(newTimeline, liveWindow, policy)
            } else {
                synchronized(policy) {
                    policy.window = null
                }
            }
        }
        refreshSourceInfo(nextTimeline)
    }
}
