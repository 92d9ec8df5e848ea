package com.syteto.tv.ui.player;

import androidx.media3.exoplayer.ExoPlayer;

public final class SeekAction implements G3.a_2 {
    public final int direction;
    public final PlayerState state;
    public final kotlinx.coroutines.C_2 scope;

    public SeekAction(PlayerState state, kotlinx.coroutines.C_2 scope, int direction) {
        this.direction = direction;
        this.state = state;
        this.scope = scope;
    }

    @Override
    public final Object invoke() {
        // Direction 0 seeks back; every other value seeks forward.
        switch (direction) {
            case 0:
                {
                    // Seek back 10 seconds, not before the start.
                    PlayerState state = this.state;
                    ExoPlayer player = state.getPlayer();
                    long target = R2.a_2.r(((androidx.media3.exoplayer.B_2) state.getPlayer()).C() - 10000L, 0L);
                    ((androidx.media3.common.e_2) player).k(5, target);
                    // The offset accumulates across taps, e.g. three back taps from 0 give -30.
                    state.setSeekOffset(state.seekOffsetSeconds.h() - 10);
                    // Each tap replaces any previous job with a fresh reset task, so only the
                    // newest one is held in seekResetJob.
                    androidx.compose.runtime.x0_2 jobState = state.seekResetJob;
                    kotlinx.coroutines.n0_2 job = (kotlinx.coroutines.n0_2) jobState.getValue();
                    if (job != null) {
                        job.c(null);
                    }
                    SeekBackResetTask task = new SeekBackResetTask(state, null);
                    jobState.setValue(kotlinx.coroutines.G_2.x(scope, null, null, task, 3));
                    state.setSeekTapCount(state.seekTapCount.h() + 1);
                    return v3.w_2.a;
                }
            default:
                {
                    // Seek forward 10 seconds.
                    PlayerState state = this.state;
                    ExoPlayer player = state.getPlayer();
                    // The forward target gets no upper bound here, unlike the back seek's lower
                    // bound of 0.
                    long target = ((androidx.media3.exoplayer.B_2) state.getPlayer()).C() + 10000L;
                    ((androidx.media3.common.e_2) player).k(5, target);
                    state.setSeekOffset(state.seekOffsetSeconds.h() + 10);
                    androidx.compose.runtime.x0_2 jobState = state.seekResetJob;
                    kotlinx.coroutines.n0_2 job = (kotlinx.coroutines.n0_2) jobState.getValue();
                    if (job != null) {
                        job.c(null);
                    }
                    SeekForwardResetTask task = new SeekForwardResetTask(state, null);
                    jobState.setValue(kotlinx.coroutines.G_2.x(scope, null, null, task, 3));
                    state.setSeekTapCount(state.seekTapCount.h() + 1);
                    return v3.w_2.a;
                }
        }
    }
}
