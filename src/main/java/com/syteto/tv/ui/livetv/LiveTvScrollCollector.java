/*
 * Collects numeric positions from a flow and may call the stored Function0 $items for each one,
 * gated by four booleans and a list fixed at construction.
 */
package com.syteto.tv.ui.livetv;

import java.util.List;

public final class LiveTvScrollCollector implements kotlinx.coroutines.flow.FlowCollector {
    public final boolean $hasMore;
    public final boolean $isRefreshing;
    public final kotlin.jvm.functions.Function0 $items;
    public final boolean isError;
    public final boolean isLoadingMore;
    public final List onLoadMore;

    public LiveTvScrollCollector(boolean z, boolean z2, boolean z3, boolean z4, List list, kotlin.jvm.functions.Function0 function0) {
        this.$isRefreshing = z;
        this.isError = z2;
        this.isLoadingMore = z3;
        this.$hasMore = z4;
        this.onLoadMore = list;
        this.$items = function0;
    }

    @Override // kotlinx.coroutines.flow.i_2
    public final Object emit(Object obj, kotlin.coroutines.Continuation continuation) {
        int position = ((Number) obj).intValue();
        // Acts only when $isRefreshing is false, isError is true, isLoadingMore is false and
        // $hasMore is false; otherwise the emission is ignored.
        if (!this.$isRefreshing && this.isError && !this.isLoadingMore && !this.$hasMore) {
            int size = this.onLoadMore.size();
            if (size != 0) {
                // Trigger once the position is within 60 items of the end
                if (position >= size - 60) {
                    this.$items.invoke();
                }
            } else {
                this.$items.invoke();
            }
        }
        return kotlin.Unit.INSTANCE;
    }
}
