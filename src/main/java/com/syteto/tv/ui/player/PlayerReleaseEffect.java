/*
 * Tears down a player when disposed: cancels the held coroutine jobs, detaches the event listener
 * from the ExoPlayer, then lets the PlayerScreenState release the player.
 */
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
        // Each job is cancelled with no cause; cancellation only requests that a job stop.
        while (it.hasNext()) {
            ((kotlinx.coroutines.Job) it.next()).cancel((java.util.concurrent.CancellationException) null);
        }
        // After clearing, a repeated dispose finds no jobs to cancel again.
        jobs.clear();
        // Any failure while removing the listener is caught and its result dropped, so
        // releasePlayer below always runs.
        try {
            PlayerEventListener playerEventListener = this.playerListener;
            ((androidx.media3.exoplayer.ExoPlayer) exoPlayer).removeListener(playerEventListener);
            Object result = kotlin.Unit.INSTANCE;
        } catch (Throwable error) {
            Object result = kotlin.ResultKt.createFailure(error);
        }
        // Runs last, after listener removal, with the same player instance.
        this.playbackController.releasePlayer(exoPlayer);
    }
}
