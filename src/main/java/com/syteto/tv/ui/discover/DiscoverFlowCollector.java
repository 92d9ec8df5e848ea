/*
 * Collects a flow by loading the next page of actor titles for each emitted value. emit reads
 * pageCounter, requests the page after it, and turns refreshing on. It then calls the suspend
 * function loadActorTitles with the repository, delay and enabled flag and two callbacks. One
 * callback is built over items, pageCounter, countState and refreshing with the page number; the
 * other is built over error and refreshing. emit returns the suspension marker when loading
 * suspends, and Unit otherwise.
 */
package com.syteto.tv.ui.discover;

import androidx.compose.runtime.MutableIntState;
import androidx.compose.runtime.MutableState;

import com.syteto.tv.data.ApiClient;

public final class DiscoverFlowCollector implements kotlinx.coroutines.flow.FlowCollector {
    public final ApiClient repository;
    public final long delay;
    public final boolean enabled;
    public final MutableIntState pageCounter;
    public final MutableState refreshing;
    public final MutableState items;
    public final MutableIntState countState;
    public final MutableState error;

    @Override
    public final Object emit(Object obj, kotlin.coroutines.Continuation continuation) {
        // The next page is the stored count plus one, so with pageCounter at 2, page 3 is
        // requested. pageCounter is not written here; the states are only handed to the callback.
        int i = this.pageCounter.getIntValue() + 1;
        // refreshing becomes true before the load starts, so it is already set while
        // loadActorTitles runs or is suspended.
        DiscoverScreenKt.setToggle(this.refreshing, true);

        final MutableState stateDelegate = this.items;
        final MutableIntState mutableIntState = this.pageCounter;
        final MutableIntState mutableIntState2 = this.countState;
        final MutableState refreshingState = this.refreshing;
        // The last int arguments here, 1 and 6, differ from the 0 and 4 that
        // DiscoverStateFlowCollector passes to the same two callback classes.
        Object objLoadActorTitles = DiscoverScreenKt.loadActorTitles(this.repository, this.delay, i, this.enabled, new DedupeItemsCallback(i, stateDelegate, mutableIntState, mutableIntState2, refreshingState, 1), (kotlin.jvm.functions.Function1) new com.syteto.tv.ui.auth.AuthInputCallback(this.error, this.refreshing, 6), continuation);
        return objLoadActorTitles == kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED ? objLoadActorTitles : kotlin.Unit.INSTANCE;
    }

    public DiscoverFlowCollector(ApiClient repository, long delay, boolean enabled, MutableIntState pageCounter, MutableState refreshing, MutableState items, MutableIntState countState, MutableState error) {
        this.repository = repository;
        this.delay = delay;
        this.enabled = enabled;
        this.pageCounter = pageCounter;
        this.refreshing = refreshing;
        this.items = items;
        this.countState = countState;
        this.error = error;
    }
}
