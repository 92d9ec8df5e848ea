/*
 * Holds saved values for a suspended PlaybackQualityStore.retryWithFallback call and re-enters
 * that call when resumed.
 */
package com.syteto.tv.ui.player;

public final class PlayerSuspendContinuation extends z3.c_2 {
    Object savedState0;
    Object savedState1;
    Object savedState2;
    long savedLong;
    Object savedState3;
    Object result;
    int label;
    final PlaybackQualityStore this$0;

    public PlayerSuspendContinuation(PlaybackQualityStore playbackQualityStore, kotlin.coroutines.Continuation continuation) {
        super(continuation);
        this.this$0 = playbackQualityStore;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sets only the sign bit and keeps the lower bits; for example, label 2 becomes
        // Integer.MIN_VALUE | 2.
        this.label |= Integer.MIN_VALUE;
        // Both leading arguments are null on re-entry; this object is the continuation.
        return this.this$0.retryWithFallback(null, null, this);
    }
}
