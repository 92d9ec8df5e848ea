/*
 * Continuation for LiveTvViewModel3.loadPage. The L$ fields and label hold saved progress, and
 * invokeSuspend records the result, sets label's sign bit and calls loadPage again with itself and
 * a null first argument.
 */
package com.syteto.tv.ui.livetv;

public final class LiveTvLoadContinuation2 extends z3.c_2 {
    Object L$0;
    Object L$1;
    Object L$2;
    int label;
    Object result;
    final LiveTvViewModel3 this$0;

    public LiveTvLoadContinuation2(LiveTvViewModel3 liveTvViewModel3, y3.d continuation) {
        super(continuation);
        this.this$0 = liveTvViewModel3;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.this$0.loadPage(null, this);
    }
}
