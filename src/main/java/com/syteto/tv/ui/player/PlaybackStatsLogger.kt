/*
 * Writes a one-line playback performance summary to the log once a minute for as long as the
 * calling coroutine stays active. Each line combines the player state's dropped frames, decoder
 * name, video size and frame rate with ExoPlayer decoder counters and the display refresh rate.
 */
package com.syteto.tv.ui.player

import android.content.Context
import android.util.Log
import androidx.media3.common.Player
import androidx.media3.exoplayer.ExoPlayer
import com.syteto.tv.data.getRefreshRate
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive

internal suspend fun CoroutineScope.logPlaybackStats(
    player: Player,
    playerState: PlayerState,
    context: Context
) {
    val tag = "MiraTvPerf"

    while (isActive) {
        // The wait comes before the first read, so the first line appears a minute after start,
        // and cancellation during the wait ends the loop.
        delay(60_000)

        val exoPlayer = player as? ExoPlayer
        val counters = exoPlayer?.videoDecoderCounters
        val droppedFrames = playerState.droppedFrames.intValue
        // -1 stands for counters that cannot be read, either because the player is not an
        // ExoPlayer or because it has no decoder counters yet.
        val renderedFrames = counters?.renderedOutputBufferCount ?: -1
        val skippedFrames = counters?.skippedOutputBufferCount ?: -1
        val decoder = playerState.decoderName()
        val width = playerState.videoWidth.intValue
        val height = playerState.videoHeight.intValue
        val frameRate = playerState.frameRate()
        val refreshRate = getRefreshRate(context)

        val message = "playback dropped=$droppedFrames rendered=$renderedFrames skipped=$skippedFrames decoder=$decoder video=${width}x$height@$frameRate refresh=$refreshRate"
        // runCatching stops a logging failure from ending the loop.
        runCatching { Log.println(Log.INFO, tag, message) }
    }
}
