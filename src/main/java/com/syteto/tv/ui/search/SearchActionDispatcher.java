/*
 * Runs one of two search view-model actions, chosen by the kind number fixed at construction.
 */
package com.syteto.tv.ui.search;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class SearchActionDispatcher implements Function0 {
    public final int kind;
    public final SearchViewModel2 viewModel;

    public SearchActionDispatcher(SearchViewModel2 searchViewModel, int i) {
        this.kind = i;
        this.viewModel = searchViewModel;
    }

    @Override
    public final Object invoke() {
        // Kind 0 starts a search with a null argument. Every other value, for example 1, dismisses
        // the error instead.
        switch (this.kind) {
            case 0:
                this.viewModel.search(null);
                break;
            default:
                this.viewModel.dismissError();
                break;
        }
        return Unit.INSTANCE;
    }
}
