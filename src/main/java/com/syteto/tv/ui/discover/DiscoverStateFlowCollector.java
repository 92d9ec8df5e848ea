/*
 * Collects a flow by loading the next page of a DiscoverGroupSpec for each emitted value. It
 * shares the same Compose states for the page counter, refresh flag, items, count and error. emit
 * derives the page from pageCounter, turns refreshing on through setFlag, then suspends in
 * loadGroupPage. It passes one callback over the item and counter states and another over error
 * and refreshing.
 */
package com.syteto.tv.ui.discover;

import androidx.compose.runtime.MutableIntState;
import androidx.compose.runtime.MutableState;

import com.syteto.tv.data.ApiClient;

/**
 * Same flow as DiscoverFlowCollector, but pages through loadGroupPage for a DiscoverGroupSpec instead
 * of loadActorTitles.
 */
public final class DiscoverStateFlowCollector implements kotlinx.coroutines.flow.FlowCollector {
    public final ApiClient repository;
    public final DiscoverGroupSpec source;
    public final boolean enabled;
    public final MutableIntState pageCounter;
    public final MutableState refreshing;
    public final MutableState items;
    public final MutableIntState countState;
    public final MutableState error;

    @Override
    public final Object emit(Object obj, kotlin.coroutines.Continuation continuation) {
        // With pageCounter at 0, the first request is for page 1; this method only reads
        // pageCounter.
        int i = this.pageCounter.getIntValue() + 1;
        // refreshing is set before loadGroupPage runs, so it is already true while that call is
        // suspended.
        DiscoverScreenKt.setFlag(this.refreshing, true);

        final MutableState stateDelegate = this.items;
        final MutableIntState mutableIntState = this.pageCounter;
        final MutableIntState mutableIntState2 = this.countState;
        final MutableState refreshingState = this.refreshing;
        // i goes both to loadGroupPage and to DedupeItemsCallback, so both use the same page number.
        Object objLoadList = DiscoverScreenKt.loadGroupPage(this.repository, this.source, i, this.enabled, new DedupeItemsCallback(i, stateDelegate, mutableIntState, mutableIntState2, refreshingState, 0), (kotlin.jvm.functions.Function1) new com.syteto.tv.ui.auth.AuthInputCallback(this.error, this.refreshing, 4), continuation);
        // Passes the suspension marker through; otherwise returns Unit when loadGroupPage completes
        // without suspending.
        return objLoadList == kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED ? objLoadList : kotlin.Unit.INSTANCE;
    }

    /**
     * All eight values are stored as given; emit uses repository, source and enabled only to pass
     * them on to loadGroupPage.
     */
    public DiscoverStateFlowCollector(ApiClient repository, DiscoverGroupSpec source, boolean enabled, MutableIntState pageCounter, MutableState refreshing, MutableState items, MutableIntState countState, MutableState error) {
        this.repository = repository;
        this.source = source;
        this.enabled = enabled;
        this.pageCounter = pageCounter;
        this.refreshing = refreshing;
        this.items = items;
        this.countState = countState;
        this.error = error;
    }
}
