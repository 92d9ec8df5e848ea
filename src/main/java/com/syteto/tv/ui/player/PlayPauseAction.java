/*
 * Performs one of three player actions chosen by action. Mode 0 toggles play and pause on the
 * player and mirrors the result into both screen states. Mode 1 and any other value delegate to
 * PlayerScreenKt$SecondaryAction and PlayerScreenKt$TertiaryAction with both states.
 */
package com.syteto.tv.ui.player;

public final class PlayPauseAction implements kotlin.jvm.functions.Function0 {
    public final int action;
    public final PlayerScreenState playerState;
    public final PlayerScreenState screenState;

    public PlayPauseAction(PlayerScreenState playerState, PlayerScreenState screenState, int action) {
        this.action = action;
        this.playerState = playerState;
        this.screenState = screenState;
    }

    @Override
    public final Object invoke() {
        switch (action) {
            case 0:
                {
                    PlayerScreenState playerState = this.playerState;
                    // The toggle is decided from the player's live isPlaying value, not from any
                    // stored flag, so the stored flags cannot make it go out of step.
                    boolean playing = ((androidx.media3.common.Player) playerState.getPlayer()).isPlaying();
                    boolean play = !playing;
                    if (!playing) {
                        ((androidx.media3.exoplayer.ExoPlayer) (androidx.media3.common.Player) playerState.getPlayer()).setPlayWhenReady(true);
                    } else {
                        ((androidx.media3.common.Player) playerState.getPlayer()).pause();
                    }
                    // The new value is written to playerState, screenState.playbackIntent and
                    // screenState.playingState in turn, so all three agree once this returns.
                    playerState.setPlaying(play);
                    PlayerScreenState screenState = this.screenState;
                    screenState.playbackIntent.playing = play;
                    Boolean playValue = play;
                    screenState.playingState.setValue(playValue);
                    // Toggling playback always closes an open menu. menuOpen must hold a non-null
                    // Boolean for this unboxing to succeed.
                    if ((Boolean) screenState.menuOpen.getValue()) {
                        screenState.setMenuOpen(false);
                    }
                    return kotlin.Unit.INSTANCE;
                }
            case 1:
                return PlayerScreenKt$SecondaryAction.perform(this.playerState, this.screenState);
            default:
                return PlayerScreenKt$TertiaryAction.perform(this.playerState, this.screenState);
        }
    }
}
