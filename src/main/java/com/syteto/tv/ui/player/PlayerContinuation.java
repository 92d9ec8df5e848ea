/*
 * Continuation object for the suspending preparePlayback of PlayerStateHolder. Under the Kotlin
 * suspend convention, the L$ fields and label keep that function's progress across suspensions.
 */
package com.syteto.tv.ui.player;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class PlayerContinuation extends ContinuationImpl {
    Object L$0;
    Object L$1;
    Object L$2;
    int label;
    Object result;
    final PlayerStateHolder stateHolder;

    public PlayerContinuation(PlayerStateHolder stateHolder, Continuation continuation) {
        super(continuation);
        this.stateHolder = stateHolder;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Setting the sign bit of label tells preparePlayback, under the Kotlin suspend
        // convention, that it is resuming this continuation rather than starting fresh.
        this.label |= Integer.MIN_VALUE;
        return this.stateHolder.preparePlayback(null, null, null, 0L, false, null, null, null, this);
    }
}
