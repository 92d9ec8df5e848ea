/*
 * Holds the suspension state of CatalogueLoader.loadWithRetry: the label, two saved ints, two
 * saved objects, the latest result and the owning loader. On resume it stores the result and
 * re-enters loadWithRetry with itself.
 */
package com.syteto.tv.ui.browse;

public final class LoadPageContinuation extends z3.c_2 {
    int I$0;
    int I$1;
    Object L$0;
    Object L$1;
    int label;
    Object result;
    final CatalogueLoader this$0;

    public LoadPageContinuation(CatalogueLoader catalogueLoader, y3.d continuation) {
        super(continuation);
        this.this$0 = catalogueLoader;
    }

    @Override
    public final Object invokeSuspend(Object object) {
        this.result = object;
        // Sets the top bit of label before re-entry; e.g. a label of 1 becomes 0x80000001.
        this.label |= Integer.MIN_VALUE;
        // Passes null as the second argument and this object as the continuation.
        return CatalogueLoader.loadWithRetry(this.this$0, null, this);
    }
}
