/*
 * Seeks the screen's ExoPlayer 10 seconds back (direction 0) or forward (any other value) and
 * updates the seek bookkeeping shown on screen. Each tap moves seekOffsetSeconds by 10, cancels
 * the job held in seekResetJob, stores a fresh reset task launched in scope, and increments
 * seekTapCount. Both branches run the same steps in the same order and differ only in the target,
 * the sign of the offset change and the reset task class.
 */
package com.syteto.tv.ui.player;

import androidx.media3.exoplayer.ExoPlayer;

public final class SeekAction implements kotlin.jvm.functions.Function0 {
    public final int direction;
    public final PlayerScreenState state;
    public final kotlinx.coroutines.CoroutineScope scope;

    public SeekAction(PlayerScreenState state, kotlinx.coroutines.CoroutineScope scope, int direction) {
        this.direction = direction;
        this.state = state;
        this.scope = scope;
    }

    @Override
    public final Object invoke() {
        switch (direction) {
            case 0:
                {
                    // Seek back 10 seconds, not before the start.
                    PlayerScreenState state = this.state;
                    ExoPlayer player = state.getPlayer();
                    // Example: at position 4000 ms, 4000 - 10000 = -6000 is raised to 0, so the
                    // seek lands on the start.
                    long target = kotlin.ranges.RangesKt.coerceAtLeast(((ExoPlayer) state.getPlayer()).getCurrentPosition() - 10000L, 0L);
                    ((androidx.media3.common.Player) player).seekTo(target);
                    // The offset still drops by the full 10 even when the seek was clamped; after
                    // the 4000 ms tap above, an offset of 0 becomes -10.
                    state.setSeekOffset(state.seekOffsetSeconds.getLongValue() - 10);
                    androidx.compose.runtime.MutableState jobState = state.seekResetJob;
                    // The previous reset job is cancelled before the new one is launched and
                    // stored, so only the latest tap's task remains in seekResetJob. Three taps in
                    // a row then give an offset of -30 from 0 when nothing else changes it.
                    kotlinx.coroutines.Job job = (kotlinx.coroutines.Job) jobState.getValue();
                    if (job != null) {
                        job.cancel((java.util.concurrent.CancellationException) null);
                    }
                    SeekBackResetTask task = new SeekBackResetTask(state, null);
                    // EmptyCoroutineContext adds nothing to the context, so the task runs with the
                    // scope's own context and dispatcher.
                    jobState.setValue(kotlinx.coroutines.BuildersKt.launch(scope, kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, task));
                    state.setSeekTapCount(state.seekTapCount.getIntValue() + 1);
                    return kotlin.Unit.INSTANCE;
                }
            default:
                {
                    // Seek forward 10 seconds.
                    PlayerScreenState state = this.state;
                    ExoPlayer player = state.getPlayer();
                    // The forward target is the current position plus 10000 ms and is passed to
                    // seekTo with no bound applied here.
                    long target = ((ExoPlayer) state.getPlayer()).getCurrentPosition() + 10000L;
                    ((androidx.media3.common.Player) player).seekTo(target);
                    state.setSeekOffset(state.seekOffsetSeconds.getLongValue() + 10);
                    androidx.compose.runtime.MutableState jobState = state.seekResetJob;
                    kotlinx.coroutines.Job job = (kotlinx.coroutines.Job) jobState.getValue();
                    if (job != null) {
                        job.cancel((java.util.concurrent.CancellationException) null);
                    }
                    SeekForwardResetTask task = new SeekForwardResetTask(state, null);
                    jobState.setValue(kotlinx.coroutines.BuildersKt.launch(scope, kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, task));
                    state.setSeekTapCount(state.seekTapCount.getIntValue() + 1);
                    return kotlin.Unit.INSTANCE;
                }
        }
    }
}
