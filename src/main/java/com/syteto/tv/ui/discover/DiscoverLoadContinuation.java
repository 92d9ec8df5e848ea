/*
 * Serves as the continuation for loadActorTitles. When resumed, it records the result, sets the
 * sign bit of label, and calls loadActorTitles again with null, zero and false for the other
 * arguments and itself last.
 */
package com.syteto.tv.ui.discover;

public final class DiscoverLoadContinuation extends continuations.BaseContinuationImpl {
    Object state0;
    Object state1;
    boolean flag0;
    int label;
    Object result;

    public DiscoverLoadContinuation(coroutines.Continuation continuation) {
        super(continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return DiscoverScreenKt.loadActorTitles(null, 0L, 0, false, null, null, this);
    }
}
