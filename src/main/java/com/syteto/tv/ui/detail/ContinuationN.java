/*
 * Continuation object for the static DetailPrefetcher.runPrefetch. It keeps the prefetcher plus
 * three object slots between suspensions. On resume it stores the value, sets label's sign bit and
 * calls runPrefetch again with this object.
 */
package com.syteto.tv.ui.detail;

public final class ContinuationN extends z3.ContinuationImpl {
    Object spilledA;
    Object spilledB;
    Object spilledC;
    Object result;
    int label;
    final DetailPrefetcher prefetcher;

    public ContinuationN(DetailPrefetcher prefetcher, y3.Continuation completion) {
        super(completion);
        this.prefetcher = prefetcher;
    }

    @Override
    public final Object invokeSuspend(Object value) {
        this.result = value;
        this.label |= Integer.MIN_VALUE;
        return DetailPrefetcher.runPrefetch(this.prefetcher, null, null, this);
    }
}
