package com.syteto.tv.ui.discover;

import androidx.compose.runtime.n0_2;
import androidx.compose.runtime.p0_2;
import androidx.compose.runtime.u0_2;

import com.syteto.tv.data.ApiClient;

/**
 * Each emitted value starts loading another page through loadActorTitles. The emitted value itself
 * is not read.
 */
public final class DiscoverFlowCollector implements kotlinx.coroutines.flow.i_2 {
    public final ApiClient repository;
    public final long delay;
    public final boolean enabled;
    public final n0_2 pageCounter;
    public final p0_2 refreshing;
    public final p0_2 items;
    public final n0_2 countState;
    public final p0_2 error;

    @Override
    public final Object emit(Object obj, coroutines.Continuation continuation) {
        // The requested page is one past pageCounter's h() value; for example, 2 requests page 3.
        // The cast throws if pageCounter is not a u0_2.
        int i = ((u0_2) this.pageCounter).h() + 1;
        // refreshing is set to true before the load starts. Both callbacks below also receive it.
        DiscoverScreenKt.setToggle(this.refreshing, true);

        final p0_2 stateDelegate = this.items;
        final n0_2 mutableIntState = this.pageCounter;
        final n0_2 mutableIntState2 = this.countState;
        final p0_2 refreshingState = this.refreshing;
        // Passes 1 to DedupeItemsCallback and 6 to AuthInputCallback, where
        // DiscoverStateFlowCollector passes 0 and 4.
        Object objLoadActorTitles = DiscoverScreenKt.loadActorTitles(this.repository, this.delay, i, this.enabled, new DedupeItemsCallback(i, stateDelegate, mutableIntState, mutableIntState2, refreshingState, 1), new com.syteto.tv.ui.auth.AuthInputCallback(this.error, this.refreshing, 6), continuation);
        // Passes the suspension marker through so the caller resumes later. Otherwise the load has
        // finished and Unit is returned.
        return objLoadActorTitles == kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED ? objLoadActorTitles : lang.Unit.INSTANCE;
    }

    public DiscoverFlowCollector(ApiClient repository, long delay, boolean enabled, n0_2 pageCounter, p0_2 refreshing, p0_2 items, n0_2 countState, p0_2 error) {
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
