/*
 * Holds resume state for the suspending HeroSectionKt.checkSources, and invokeSuspend re-enters
 * that function with this object.
 */
package com.syteto.tv.ui.components;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class CheckSourcesContinuation extends ContinuationImpl {
    boolean flag;
    int label;
    Object result;
    Object stateA;
    Object stateB;

    public CheckSourcesContinuation(Continuation continuation) {
        super(continuation);
    }

    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sets the top bit of label while keeping its low bits, then calls back with null
        // arguments and this continuation.
        this.label |= Integer.MIN_VALUE;
        return HeroSectionKt.checkSources(null, null, null, this);
    }
}
