package com.syteto.tv.ui.player

/**
 * PlayPauseAction's kind 1: play (the media key PLAY), written to the same three copies as the
 * toggle (the player, the play intent and the screen's flag).
 */
object `PlayerScreenKt$SecondaryAction` {
    @JvmStatic
    fun perform(playerState: PlayerState, screenState: PlayerState): Any = setPlaying(playerState, screenState, true)
}

/** Kind 1 and 2 of PlayPauseAction: the player plays or pauses and the screen follows. */
internal fun setPlaying(playerState: PlayerState, screenState: PlayerState, play: Boolean) {
    playerState.player?.playWhenReady = play
    playerState.setPlaying(play)
    screenState.playbackIntent.playing = play
    screenState.playingState.value = play
}

/** PlayPauseAction's kind 2 (and any other): pause (the media key PAUSE), as its kind 1 plays. */
object `PlayerScreenKt$TertiaryAction` {
    @JvmStatic
    fun perform(playerState: PlayerState, screenState: PlayerState): Any = setPlaying(playerState, screenState, false)
}
