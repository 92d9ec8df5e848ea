/*
 * Continuation object for FocusScroller.ensureFocusVisible. On resume it records the value in
 * result, sets the sign bit of label, and re-enters ensureFocusVisible on the stored scroller,
 * passing this object as the continuation.
 */
package com.syteto.tv.ui.detail;

public final class ContinuationM extends z3.ContinuationImpl {
    Object spilledA;
    Object result;
    int label;
    final FocusScroller scroller;

    public ContinuationM(FocusScroller scroller, y3.Continuation completion) {
        super(completion);
        this.scroller = scroller;
    }

    @Override
    public final Object invokeSuspend(Object value) {
        this.result = value;
        this.label |= Integer.MIN_VALUE;
        return this.scroller.ensureFocusVisible(null, null, this);
    }
}
