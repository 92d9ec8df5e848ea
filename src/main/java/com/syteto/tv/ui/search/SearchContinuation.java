/*
 * Holds SearchViewModel2.runSearch's saved locals, resume label and result across a suspension,
 * and resumes by calling runSearch again with itself.
 */
package com.syteto.tv.ui.search;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class SearchContinuation extends ContinuationImpl {
    int savedIndex;
    Object savedFirst;
    Object savedSecond;
    boolean savedFlag;
    int label;
    Object result;
    final SearchViewModel2 viewModel;

    public SearchContinuation(SearchViewModel2 searchViewModel2, Continuation continuation) {
        super(continuation);
        this.viewModel = searchViewModel2;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit in label marks this call as a resume rather than a fresh start.
        this.label |= Integer.MIN_VALUE;
        return SearchViewModel2.runSearch(this.viewModel, null, this);
    }
}
