package com.syteto.tv;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

// Continuation state of the suspend function MainActivity.resolveSource.
public final class MainActivityContinuation extends ContinuationImpl {
    /**
     * savedArg0 and result keep resolveSource's values across a suspension.
     */
    Object savedArg0;
    int label;
    Object result;
    final MainActivity activity;

    public MainActivityContinuation(MainActivity activity, Continuation continuation) {
        super(continuation);
        this.activity = activity;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Marks the call as a resumption of this continuation.
        this.label |= Integer.MIN_VALUE;
        // Passes null for the other three arguments, so only this continuation carries state into
        // the call.
        return MainActivity.resolveSource(this.activity, null, null, null, this);
    }
}
