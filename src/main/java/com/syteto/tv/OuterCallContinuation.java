package com.syteto.tv;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

// Continuation state of the suspend function SessionRestorer.restoreSession.
public final class OuterCallContinuation extends ContinuationImpl {
    final SessionRestorer restorer;
    /**
     * savedArg0 and savedArg1 keep restoreSession's values across a suspension, and result holds
     * the value it resumes with.
     */
    Object savedArg0;
    Object savedArg1;
    int label;
    Object result;

    public OuterCallContinuation(SessionRestorer restorer, Continuation continuation) {
        super(continuation);
        this.restorer = restorer;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Marks the call as a resumption of this continuation.
        this.label |= Integer.MIN_VALUE;
        // Passes null as the argument, so only this continuation carries state into the call.
        return this.restorer.restoreSession(null, this);
    }
}
