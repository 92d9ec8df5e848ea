/*
 * Serves as the continuation for loadList. When resumed, it stores the result, sets the sign bit
 * of label, and calls loadList with null, zero and false for the other arguments and itself as the
 * continuation.
 */
package com.syteto.tv.ui.discover;

public final class DiscoverStateContinuation extends continuations.BaseContinuationImpl {
    Object state0;
    Object state1;
    boolean flag0;
    int label;
    Object result;

    public DiscoverStateContinuation(coroutines.Continuation continuation) {
        super(continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return DiscoverScreenKt.loadList(null, null, 0, false, null, null, this);
    }
}
