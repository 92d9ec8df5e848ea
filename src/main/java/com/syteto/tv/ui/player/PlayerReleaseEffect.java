package com.syteto.tv.ui.player;

import androidx.compose.runtime.DisposableEffectResult;
import androidx.compose.runtime.DisposableEffectScope;
import androidx.media3.exoplayer.ExoPlayer;
import java.util.ArrayList;
import java.util.Iterator;

public final class PlayerReleaseEffect implements DisposableEffectResult {
    public final ArrayList pendingJobs;
    public final PlayerScreenState playbackController;
    public final ExoPlayer exoPlayer;
    public final PlayerEventListener playerListener;

    public PlayerReleaseEffect(ArrayList pendingJobs, DisposableEffectScope disposableEffectScope, PlayerScreenState playbackController, ExoPlayer exoPlayer, PlayerEventListener playerListener) {
        this.pendingJobs = pendingJobs;
        this.playbackController = playbackController;
        this.exoPlayer = exoPlayer;
        this.playerListener = playerListener;
    }

    @Override
    public final void dispose() {
        ExoPlayer exoPlayer = this.exoPlayer;
        ArrayList jobs = this.pendingJobs;
        Iterator it = jobs.iterator();
        while (it.hasNext()) {
            ((kotlinx.coroutines.n0_2) it.next()).c(null);
        }
        jobs.clear();
        try {
            PlayerEventListener playerEventListener = this.playerListener;
            ((androidx.media3.exoplayer.B_2) exoPlayer).T(playerEventListener);
            v3.o.constructor_impl(kotlin.Unit.INSTANCE);
        } catch (Throwable error) {
            v3.o.constructor_impl(v3.p_2.a(error));
        }
        this.playbackController.releasePlayer(exoPlayer);
    }
}
