/*
 * Runs one display cadence request for the player screen, then stores the display's refresh rate
 * in a holder the caller owns. execute reads the frame rate and playing flag once and passes them
 * to runAcceptedCadenceRequest. It also passes the cadence settings and two lambdas over
 * PlayerScreenState. Only after that call returns, and an optional pause, is the refresh rate
 * read, so the value reflects the request.
 */
package com.syteto.tv.ui.player

import android.content.Context
import android.os.SystemClock
import android.view.Surface
import androidx.media3.common.Player
import androidx.media3.exoplayer.ExoPlayer
import com.syteto.tv.data.DisplayCapabilities
import com.syteto.tv.data.PlaybackSession
import kotlin.jvm.internal.Ref
import kotlin.math.abs
import kotlin.math.max
import kotlinx.coroutines.delay

/** Requests a display cadence switch, then re-reads the display refresh rate. */
object CadenceSwitchCoroutine {
    private fun isPlayerReady(state: PlayerScreenState): Boolean {
        // A null holder value counts as ready. Otherwise the result is true only when the player
        // reports an error or is in STATE_IDLE.
        val exo = state.playerHolder.value as ExoPlayer? ?: return true
        return exo.playerError != null || exo.playbackState == Player.STATE_IDLE
    }

    // True when the audio sink monitor reports recent, close write/position times or a known position,
    // unless the sink is disabled, in error or the HDMI output was removed.
    private fun isLiveSwitchPending(state: PlayerScreenState): Boolean {
        val sink = state.audioSinkMonitor
        val nowMs = SystemClock.elapsedRealtime()
        if (sink.sinkState == AudioSinkState.DISABLED ||
            sink.sinkState == AudioSinkState.SINK_ERROR ||
            sink.sinkState == AudioSinkState.HDMI_REMOVED
        ) return false
        val lastWriteTime = sink.lastWriteTime
        val lastPosition = sink.lastPosition
        // Example: position 10000, last write 11500 and now 12800 give a gap of 1500 and an age of
        // 1300. Both are within 2000 ms, so this is true.
        val sinkLooksDead = sink.hasSink &&
            lastWriteTime != null && lastPosition != null &&
            abs(lastPosition - lastWriteTime) <= 2000L &&
            nowMs - max(lastPosition, lastWriteTime) <= 2000L
        val sinkLooksAlive = sink.positionKnown &&
            sink.sinkState != AudioSinkState.DISABLED &&
            sink.sinkState != AudioSinkState.SINK_ERROR &&
            sink.sinkState != AudioSinkState.HDMI_REMOVED
        return sinkLooksDead || sinkLooksAlive
    }

    suspend fun execute(
        context: Context,
        surface: Surface,
        item: PlaybackSession,
        state: PlayerScreenState,
        liveSwitchNeeded: Boolean,
        refreshAfterSwitch: Ref.ObjectRef<Any>
    ) {
        // These two values are fixed for the whole request. The lambdas below re-read the state
        // every time they are invoked.
        val frameRate = state.frameRate()
        val playing = state.playbackActive.value
        runAcceptedCadenceRequest(
            context = context,
            surface = surface,
            item = item,
            frameRate = frameRate,
            playbackActive = playing,
            isPlayerReady = { isPlayerReady(state) },
            isWaitingForLiveSwitch = { isLiveSwitchPending(state) },
            cadence = state.cadence,
            cadenceTarget = state.switchTarget,
            cadenceMode = state.switchMode,
            cadenceLimit = state.cadenceLimit
        )
        // The 500 ms pause applies only to live switches and comes before the refresh rate is
        // read.
        if (liveSwitchNeeded) {
            delay(500L)
        }
        // The caller gets the result through this Ref once execute returns.
        refreshAfterSwitch.element = DisplayCapabilities.getRefreshRate(context)
    }
}
