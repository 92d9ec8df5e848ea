/*
 * Holds the suspended state of MultiViewModel.resolveStreamAllowance: the last result and a label.
 * Each resume stores the result and calls that method again with this frame.
 */
package com.syteto.tv.ui.multiview;

public final class ResolveStreamAllowanceContinuation extends z3.c_2 {
    Object result;
    int label;
    final MultiViewModel this$0;

    public ResolveStreamAllowanceContinuation(MultiViewModel state, y3.d continuation) {
        super(continuation);
        this.this$0 = state;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.this$0.resolveStreamAllowance(null, null, this);
    }
}
