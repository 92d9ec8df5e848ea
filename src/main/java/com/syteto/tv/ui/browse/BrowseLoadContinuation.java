/*
 * Resumption object for MediaListCache.loadList. It stores the resumed result, sets the top bit of
 * label, and re-enters loadList with itself and null for the other two arguments.
 */
package com.syteto.tv.ui.browse;

public final class BrowseLoadContinuation extends z3.c_2 {
    int label;
    Object result;
    final MediaListCache owner;

    public BrowseLoadContinuation(MediaListCache $receiver, y3.d continuation) {
        super(continuation);
        this.owner = $receiver;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.owner.loadList(null, null, this);
    }
}
