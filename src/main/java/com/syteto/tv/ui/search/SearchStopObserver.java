/*
 * Resets the search UI when its lifecycle owner stops. On ON_STOP it hands SearchViewModel2 and
 * the four shared MutableState objects to SearchActions.resetSearch; every other event is ignored.
 */
package com.syteto.tv.ui.search;

import androidx.compose.runtime.MutableState;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import voice.SearchActions;

public final class SearchStopObserver implements LifecycleEventObserver {
    public final MutableState errorState;
    public final MutableState isActiveState;
    public final MutableState pickState;
    public final MutableState transcriptState;
    public final SearchViewModel2 viewModel;

    /**
     * The observer only keeps the references it is given and has no effect until it is added to a
     * Lifecycle.
     */
    public SearchStopObserver(SearchViewModel2 viewModel, MutableState mutableState, MutableState mutableState2, MutableState mutableState3, MutableState mutableState4) {
        this.viewModel = viewModel;
        this.isActiveState = mutableState;
        this.transcriptState = mutableState2;
        this.errorState = mutableState3;
        this.pickState = mutableState4;
    }

    @Override
    public final void onStateChanged(LifecycleOwner source, Lifecycle.Event event) {
        // Only ON_STOP is matched; ON_PAUSE and ON_DESTROY pass through untouched, so one reset
        // happens for each stop.
        if (event == Lifecycle.Event.ON_STOP) {
            SearchViewModel2 searchViewModel = this.viewModel;
            MutableState mutableState = this.isActiveState;
            MutableState mutableState2 = this.transcriptState;
            MutableState mutableState3 = this.errorState;
            MutableState mutableState4 = this.pickState;
            SearchActions.resetSearch(searchViewModel, mutableState, mutableState2, mutableState3, mutableState4);
        }
    }
}
