package com.syteto.tv.ui.player

import android.content.Context
import androidx.compose.runtime.P_2
import androidx.media3.exoplayer.B_2
import com.syteto.tv.data.ApiClient
import com.syteto.tv.data.PlaybackSession

internal class ProgressReporter(
    private val playerState: PlayerScreenState,
    private val context: Context,
    private val contentId: Long?,
    private val sourceName: String,
    private val playbackSession: PlaybackSession,
    private val progressRepository: ApiClient,
) : P_2 {
    /**
     * Milliseconds become whole seconds by integer division, so 90500 ms is sent as 90. The player
     * is read separately for each value.
     */
    override fun b() {
        playerScreenActiveSendProgress(
            context = context,
            contentId = contentId,
            sourceName = sourceName,
            playbackSession = playbackSession,
            progressRepository = progressRepository,
            positionSeconds = (playerState.currentPlayer() as B_2).C() / 1000L,
            durationSeconds = (playerState.currentPlayer() as B_2).H() / 1000L,
        )
    }
}
