/*
 * Resets the search UI by passing SearchViewModel2 and its four shared states to
 * SearchActions.resetSearch. variant picks a switch branch, but 0, 1 and every other value make
 * the same call, so the value given does not change behaviour.
 */
package com.syteto.tv.ui.search;

import androidx.compose.runtime.MutableState;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import voice.SearchActions;

public final class SearchCleanupAction implements Function0 {
    public final int variant;
    public final SearchViewModel2 viewModel;
    public final MutableState isActiveState;
    public final MutableState transcriptState;
    public final MutableState errorState;
    public final MutableState pickState;

    /**
     * The four MutableState arguments arrive in the order active, transcript, error, pick, and
     * resetSearch gets them in that same order; swapping them at a call site would reset the wrong
     * states.
     */
    public SearchCleanupAction(SearchViewModel2 searchViewModel, MutableState mutableState, MutableState mutableState2, MutableState mutableState3, MutableState mutableState4, int i) {
        this.variant = i;
        this.viewModel = searchViewModel;
        this.isActiveState = mutableState;
        this.transcriptState = mutableState2;
        this.errorState = mutableState3;
        this.pickState = mutableState4;
    }

    @Override
    public final Object invoke() {
        switch (this.variant) {
            case 0:
                SearchActions.resetSearch(this.viewModel, this.isActiveState, this.transcriptState, this.errorState, this.pickState);
                return Unit.INSTANCE;
            case 1:
                SearchActions.resetSearch(this.viewModel, this.isActiveState, this.transcriptState, this.errorState, this.pickState);
                return Unit.INSTANCE;
            default:
                SearchActions.resetSearch(this.viewModel, this.isActiveState, this.transcriptState, this.errorState, this.pickState);
                return Unit.INSTANCE;
        }
    }
}
