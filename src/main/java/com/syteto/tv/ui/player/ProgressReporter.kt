/*
 * When its disposable effect leaves composition, sends one progress report for the content, with
 * the player's position and duration turned from milliseconds into whole seconds.
 */
package com.syteto.tv.ui.player

import android.content.Context
import androidx.compose.runtime.DisposableEffectResult
import androidx.media3.exoplayer.ExoPlayer
import com.syteto.tv.data.ApiClient
import com.syteto.tv.data.PlaybackSession

internal class ProgressReporter(
    private val playerState: PlayerScreenState,
    private val context: Context,
    private val contentId: Long?,
    private val sourceName: String,
    private val playbackSession: PlaybackSession,
    private val progressRepository: ApiClient,
) : DisposableEffectResult {
    override fun dispose() {
        // Dividing by 1000L truncates, so 90500 ms is reported as 90 s; both reads cast
        // currentPlayer() to ExoPlayer, and the cast throws for any other player type.
        playerScreenActiveSendProgress(
            context = context,
            contentId = contentId,
            sourceName = sourceName,
            playbackSession = playbackSession,
            progressRepository = progressRepository,
            positionSeconds = (playerState.currentPlayer() as ExoPlayer).currentPosition / 1000L,
            durationSeconds = (playerState.currentPlayer() as ExoPlayer).duration / 1000L,
        )
    }
}
