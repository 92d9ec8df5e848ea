/*
 * Resumption state for MediaListCache.prefetchMediaLists. It keeps the resumed result, a label and
 * four spill slots, and re-enters that method with itself.
 */
package com.syteto.tv.ui.browse;

public final class BrowseFetchContinuation extends z3.c_2 {
    Object spill0;
    Object spill1;
    Object spill2;
    Object spill3;
    int label;
    Object result;
    final MediaListCache owner;

    public BrowseFetchContinuation(MediaListCache $receiver, y3.d continuation) {
        super(continuation);
        this.owner = $receiver;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sets the top bit of label before re-entering, and passes null for the three leading
        // arguments.
        this.label |= Integer.MIN_VALUE;
        return this.owner.prefetchMediaLists(null, null, null, this);
    }
}
