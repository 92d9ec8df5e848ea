/*
 * Continuation object for the suspending DetailScreenKt.readStoredValue. On resume it stores the
 * value, sets the sign bit of label and calls readStoredValue again with this object.
 */
package com.syteto.tv.ui.detail;

public final class ContinuationA extends z3.ContinuationImpl {
    Object result;
    int label;

    public ContinuationA(y3.Continuation completion) {
        super(completion);
    }

    @Override
    public final Object invokeSuspend(Object value) {
        this.result = value;
        this.label |= Integer.MIN_VALUE;
        return DetailScreenKt.readStoredValue(null, this);
    }
}
