/*
 * Continuation for InitialProgressResolver.resolve. invokeSuspend stores the result, sets the top
 * bit of label, and calls resolve again with null arguments and this object.
 */
package com.syteto.tv.ui.player;

public final class ResumeContinuation extends z3.c_2 {
    Object L$0;
    int label;
    Object result;
    final InitialProgressResolver this$0;

    public ResumeContinuation(InitialProgressResolver resolver, kotlin.coroutines.Continuation completion) {
        super(completion);
        this$0 = resolver;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        label |= 0x80000000;
        return this$0.resolve(null, null, null, this);
    }
}
