package com.syteto.tv.ui.player;

public final class PlayPauseAction implements G3.a_2 {
    public final int action;
    public final PlayerState playerState;
    public final PlayerState screenState;

    public PlayPauseAction(PlayerState playerState, PlayerState screenState, int action) {
        this.action = action;
        this.playerState = playerState;
        this.screenState = screenState;
    }

    @Override
    public final Object invoke() {
        switch (action) {
            case 0:
                {
                    // The decision comes from the player, not from stored flags, and the result is
                    // written to all three stored copies below so they agree after every press.
                    PlayerState playerState = this.playerState;
                    boolean playing = ((androidx.media3.common.e_2) playerState.getPlayer()).h();
                    boolean play = !playing;
                    if (!playing) {
                        ((androidx.media3.exoplayer.B_2) (androidx.media3.common.e_2) playerState.getPlayer()).a0(true);
                    } else {
                        ((androidx.media3.common.e_2) playerState.getPlayer()).i();
                    }
                    playerState.setPlaying(play);
                    PlayerState screenState = this.screenState;
                    screenState.playbackIntent.playing = play;
                    Boolean playValue = play;
                    screenState.playingState.setValue(playValue);
                    if ((Boolean) screenState.menuOpen.getValue()) {
                        screenState.setMenuOpen(false);
                    }
                    return v3.w_2.a;
                }
            // Action 1 runs the secondary action; every value other than 0 and 1 runs the tertiary
            // one.
            case 1:
                return PlayerScreenKt$SecondaryAction.perform(this.playerState, this.screenState);
            default:
                return PlayerScreenKt$TertiaryAction.perform(this.playerState, this.screenState);
        }
    }
}
