package com.syteto.tv;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

// Continuation state of the suspend function PlaybackResolver2.refreshSession.
public final class FlaggedSuspendContinuation extends ContinuationImpl {
    int label;
    Object result;
    /**
     * Keeps refreshSession's boolean argument across a suspension, alongside the two saved object
     * arguments.
     */
    boolean savedFlag;
    Object savedArg0;
    Object savedArg1;

    public FlaggedSuspendContinuation(Continuation continuation) {
        super(continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Marks the call as a resumption of this continuation.
        this.label |= Integer.MIN_VALUE;
        // Passes null, null and false, so only this continuation carries state into the call.
        return PlaybackResolver2.refreshSession(null, null, false, this);
    }
}
