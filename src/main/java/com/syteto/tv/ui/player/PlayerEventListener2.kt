/*
 * Forwards YouTube player callbacks into Compose state holders supplied by the caller. When the
 * player is ready, it is published and the video is loaded. After that, each state change,
 * progress tick, duration report or error writes one state value. Nothing is read back from these
 * states here, so the caller's UI reacts to them.
 */
package com.syteto.tv.ui.player

import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableState
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.PlayerConstants
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.YouTubePlayer
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.listeners.AbstractYouTubePlayerListener

class PlayerEventListener2(
    private val videoId: String,
    private val player: MutableState<YouTubePlayer?>,
    private val playing: MutableState<Boolean?>,
    private val currentSecond: MutableFloatState,
    private val duration: MutableFloatState,
    private val error: MutableState<ExternalAppLaunchState>,
    private val showFallback: MutableState<Boolean>,
) : AbstractYouTubePlayerListener() {
    override fun onReady(youTubePlayer: YouTubePlayer) {
        player.value = youTubePlayer
        // The 0f start position makes playback always begin from the start of the video.
        youTubePlayer.loadVideo(videoId, 0f)
    }

    override fun onStateChange(
        youTubePlayer: YouTubePlayer,
        state: PlayerConstants.PlayerState,
    ) {
        // Buffering counts as playing, so the flag stays true during stalls; every other state,
        // including paused and ended, sets it to false.
        playing.value = state == PlayerConstants.PlayerState.PLAYING || state == PlayerConstants.PlayerState.BUFFERING
    }

    override fun onCurrentSecond(youTubePlayer: YouTubePlayer, second: Float) {
        currentSecond.floatValue = second
    }

    override fun onVideoDuration(youTubePlayer: YouTubePlayer, seconds: Float) {
        duration.floatValue = seconds
    }

    override fun onError(youTubePlayer: YouTubePlayer, error: PlayerConstants.PlayerError) {
        // The specific error code is ignored, so every error leads to the same fallback prompt.
        this.error.value = ExternalAppLaunchState.AskEmbedFallback
        showFallback.value = true
    }
}
