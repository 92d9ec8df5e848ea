/*
 * Stores the suspended state of BrowseRails2.fetchRailItems (a flag, a label and the latest
 * result) and, on resume, calls that function again with itself as the continuation.
 */
package com.syteto.tv.ui.browse;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class BrowseFetchContinuation2 extends ContinuationImpl {
    boolean Z$0;
    int label;
    Object result;

    public BrowseFetchContinuation2(Continuation $completion) {
        super($completion);
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        this.result = $result;
        // OR-ing in Integer.MIN_VALUE sets only the sign bit and leaves the lower bits of label
        // intact.
        this.label |= Integer.MIN_VALUE;
        return BrowseRails2.fetchRailItems(null, null, 0, false, null, this);
    }
}
