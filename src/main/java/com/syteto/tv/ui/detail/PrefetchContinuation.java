/*
 * Continuation object for DetailPrefetcher.getCachedPage. It has one slot for a key kept across
 * suspension. On resume it stores the value, sets label's sign bit and re-enters getCachedPage on
 * the stored prefetcher.
 */
package com.syteto.tv.ui.detail;

public final class PrefetchContinuation extends z3.ContinuationImpl {
    Object spilledKey;
    Object result;
    int label;
    final DetailPrefetcher prefetcher;

    public PrefetchContinuation(DetailPrefetcher prefetcher, y3.Continuation completion) {
        super(completion);
        this.prefetcher = prefetcher;
    }

    @Override
    public final Object invokeSuspend(Object value) {
        this.result = value;
        this.label |= Integer.MIN_VALUE;
        return this.prefetcher.getCachedPage(null, 0L, this);
    }
}
