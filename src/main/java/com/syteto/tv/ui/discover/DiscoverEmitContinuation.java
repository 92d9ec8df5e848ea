/*
 * Serves as the continuation for PageThresholdCollector.emit and carries the coroutine's saved
 * values in its fields. When resumed, it stores the result, sets the sign bit of label, and calls
 * emit again with null and itself, so the work resumes through emit.
 */
package com.syteto.tv.ui.discover;

public final class DiscoverEmitContinuation extends continuations.BaseContinuationImpl {
    Object state0;
    Object state1;
    /**
     * invokeSuspend sets only the top bit (Integer.MIN_VALUE) and leaves the lower bits as they
     * were.
     */
    int label;
    Object result;
    final PageThresholdCollector collector;

    public DiscoverEmitContinuation(PageThresholdCollector collector, coroutines.Continuation continuation) {
        super(continuation);
        this.collector = collector;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.collector.emit(null, this);
    }
}
