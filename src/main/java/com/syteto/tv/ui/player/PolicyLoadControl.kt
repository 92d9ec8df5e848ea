/*
 * Wraps a DefaultLoadControl and lets the shared PlaybackSessionState decide when playback starts
 * and when loading continues, while allocator, back buffer, preloading and lifecycle calls pass
 * straight to the inner control. Both decisions lock the policy object and pick a target from its
 * window: 1500 ms with no window, the window's targetOffsetMs() while active or paused (or
 * rebuffering, for start), otherwise its bufferMs. onPrepared stamps lastSeekMs, and the start
 * check measures a 20 s watchdog from that stamp.
 */
package com.syteto.tv.ui.player

import android.os.SystemClock
import androidx.media3.common.Timeline
import androidx.media3.exoplayer.DefaultLoadControl
import androidx.media3.exoplayer.LoadControl
import androidx.media3.exoplayer.analytics.PlayerId
import androidx.media3.exoplayer.source.MediaSource
import androidx.media3.exoplayer.source.TrackGroupArray
import androidx.media3.exoplayer.trackselection.ExoTrackSelection

class PolicyLoadControl(
    private val policy: PlaybackSessionState,
    private val targetBufferBytes: Int,
) : LoadControl {
    private val loadControl = DefaultLoadControl.Builder()
        .setBufferDurationsMs(1500, 30000, 1500, 1500)
        .setTargetBufferBytes(targetBufferBytes)
        .build()

    override fun getBackBufferDurationUs(playerId: PlayerId) = loadControl.getBackBufferDurationUs(playerId)
    override fun getAllocator() = loadControl.allocator
    override fun shouldContinuePreloading(timeline: Timeline, mediaPeriodId: MediaSource.MediaPeriodId, bufferedDurationUs: Long) =
        loadControl.shouldContinuePreloading(timeline, mediaPeriodId, bufferedDurationUs)

    override fun shouldStartPlayback(parameters: LoadControl.Parameters): Boolean {
        // The value is in milliseconds: the buffered microseconds divided by 1000.
        val bufferUs = parameters.bufferedDurationUs / 1000
        val nowMs = SystemClock.elapsedRealtime()
        val rebuffering = parameters.rebuffering
        synchronized(policy) {
            val window = policy.window
            val targetOffsetMs = when {
                window == null -> 1500L
                policy.active || rebuffering || policy.paused -> window.targetOffsetMs()
                else -> window.bufferMs
            }
            if (targetOffsetMs <= 0 || policy.ended) return false
            if (policy.active && bufferUs >= targetOffsetMs) {
                policy.renderingStarted = true
            }
            // With no stamp yet, this call starts the watchdog clock.
            val period = policy.lastSeekMs ?: nowMs
            policy.lastSeekMs = period
            val fill = bufferUs >= targetOffsetMs
            // When not active, after 20000 ms since the stamp, playback may start with as little
            // as 1000 ms buffered, or the target if that is smaller; e.g. target 3000 ms and 1200
            // ms buffered at 21 s gives true.
            val watchdog = !policy.active && nowMs - period >= 20000 && bufferUs >= minOf(1000L, targetOffsetMs)
            if (!fill && !watchdog) return false
            // Starting clears the stamp so the next stall begins a fresh watchdog period, and sets
            // paused so later targets use targetOffsetMs().
            policy.lastSeekMs = null
            policy.paused = true
            return true
        }
    }

    override fun shouldContinueLoading(parameters: LoadControl.Parameters): Boolean {
        val bufferUs = parameters.bufferedDurationUs / 1000
        val currentBytes = loadControl.allocator.totalBytesAllocated
        synchronized(policy) {
            val window = policy.window
            val seekUs = when {
                window == null -> 1500L
                policy.active || policy.paused -> window.targetOffsetMs()
                else -> window.bufferMs
            }
            // Once the allocator holds targetBufferBytes, loading stops; if the buffer is still
            // below the start target at that point, ended is set, which makes shouldStartPlayback
            // return false until the flag is cleared.
            if (currentBytes >= targetBufferBytes) {
                if (bufferUs < seekUs) {
                    policy.ended = true
                }
                return false
            }
            // Below the byte cap, loading continues until the buffer reaches the window's
            // safetyMs, or 30000 ms when there is no window.
            return bufferUs < (window?.safetyMs ?: 30000L)
        }
    }

    override fun retainBackBufferFromKeyframe(playerId: PlayerId) = loadControl.retainBackBufferFromKeyframe(playerId)
    override fun onReleased(playerId: PlayerId) = loadControl.onReleased(playerId)
    override fun onTracksSelected(parameters: LoadControl.Parameters, trackGroups: TrackGroupArray, trackSelections: Array<out ExoTrackSelection?>) =
        loadControl.onTracksSelected(parameters, trackGroups, trackSelections)

    override fun onPrepared(playerId: PlayerId) {
        val nowMs = SystemClock.elapsedRealtime()
        synchronized(policy) {
            // Stamping here makes the watchdog measure from preparation.
            policy.lastSeekMs = nowMs
        }
        loadControl.onPrepared(playerId)
    }

    override fun onStopped(playerId: PlayerId) = loadControl.onStopped(playerId)
}
