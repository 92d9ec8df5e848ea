/*
 * Collects index values from a flow and calls onLoadMore when pagination is allowed and the index
 * is near the end of the channel list; with canPaginate false nothing happens.
 */
package com.syteto.tv.ui.livetv;

import java.util.List;

public final class LiveTvScrollNearEndCollector implements kotlinx.coroutines.flow.FlowCollector {
    public final boolean $canPaginate$inlined;
    public final List $channels$inlined;
    public final kotlin.jvm.functions.Function0 $onLoadMore$inlined;

    public LiveTvScrollNearEndCollector(boolean z, List list, kotlin.jvm.functions.Function0 function0) {
        this.$canPaginate$inlined = z;
        this.$channels$inlined = list;
        this.$onLoadMore$inlined = function0;
    }

    @Override
    public final Object emit(Object value, kotlin.coroutines.Continuation continuation) {
        int index = ((Number) value).intValue();
        if (this.$canPaginate$inlined) {
            // An empty list asks for more on every emission.
            if (this.$channels$inlined.size() != 0) {
                // Load more once the index is within 60 items of the end
                if (index >= this.$channels$inlined.size() - 60) {
                    // With 100 channels the threshold is 40, so index 40 loads and 39 does not;
                    // with 60 or fewer channels any index of 0 or more loads.
                    this.$onLoadMore$inlined.invoke();
                }
            } else {
                this.$onLoadMore$inlined.invoke();
            }
        }
        return kotlin.Unit.INSTANCE;
    }
}
