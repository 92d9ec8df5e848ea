package com.syteto.tv.ui.discover;

import androidx.compose.runtime.n0_2;
import androidx.compose.runtime.p0_2;
import androidx.compose.runtime.u0_2;

import com.syteto.tv.data.ApiClient;

/**
 * Same flow as DiscoverFlowCollector, but pages through loadList for a DiscoverGroupSpec instead
 * of loadActorTitles.
 */
public final class DiscoverStateFlowCollector implements kotlinx.coroutines.flow.i_2 {
    public final ApiClient repository;
    public final DiscoverGroupSpec source;
    public final boolean enabled;
    public final n0_2 pageCounter;
    public final p0_2 refreshing;
    public final p0_2 items;
    public final n0_2 countState;
    public final p0_2 error;

    @Override
    public final Object emit(Object obj, coroutines.Continuation continuation) {
        // For example, h() returning 2 requests page 3. The cast throws if pageCounter is not a
        // u0_2.
        int i = ((u0_2) this.pageCounter).h() + 1;
        // Uses setFlag where DiscoverFlowCollector uses setToggle; both set the value to true
        // before loading.
        DiscoverScreenKt.setFlag(this.refreshing, true);

        final p0_2 stateDelegate = this.items;
        final n0_2 mutableIntState = this.pageCounter;
        final n0_2 mutableIntState2 = this.countState;
        final p0_2 refreshingState = this.refreshing;
        // i goes both to loadList and to DedupeItemsCallback, so both use the same page number.
        Object objLoadList = DiscoverScreenKt.loadList(this.repository, this.source, i, this.enabled, new DedupeItemsCallback(i, stateDelegate, mutableIntState, mutableIntState2, refreshingState, 0), new com.syteto.tv.ui.auth.AuthInputCallback(this.error, this.refreshing, 4), continuation);
        // Passes the suspension marker through; otherwise returns Unit when loadList completes
        // without suspending.
        return objLoadList == kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED ? objLoadList : lang.Unit.INSTANCE;
    }

    public DiscoverStateFlowCollector(ApiClient repository, DiscoverGroupSpec source, boolean enabled, n0_2 pageCounter, p0_2 refreshing, p0_2 items, n0_2 countState, p0_2 error) {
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
