/*
 * Replays a SearchScreenKt.ReplayBadge call for the stored HomeItem and content lambda on whatever
 * Composer it is invoked with.
 */
package com.syteto.tv.ui.search;

import androidx.compose.runtime.Composer;

import com.syteto.tv.data.HomeItem;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class SearchContentBlock implements Function2 {
    public final androidx.compose.runtime.internal.ComposableLambda content;
    public final int kind;
    public final HomeItem state;

    /**
     * The HomeItem goes to state and the last int to kind. The content lambda is kept as given.
     */
    public SearchContentBlock(HomeItem liveTvViewModel, androidx.compose.runtime.internal.ComposableLambda composableLambda, int i, int i2) {
        this.kind = i2;
        this.state = liveTvViewModel;
        this.content = composableLambda;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        Composer composer = (Composer) p1;
        ((Integer) p2).intValue();
        // Both branches pass the same values, with flags from the fixed 49, so kind does not
        // change the call.
        switch (this.kind) {
            case 0:
                int iUpdateChangedFlags = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(49);
                androidx.compose.runtime.internal.ComposableLambda composableLambda = this.content;
                // ReplayBadge receives content cast to Function2, so content must also implement
                // that interface or the cast fails.
                SearchScreenKt.ReplayBadge(this.state, (Function2) composableLambda, composer, iUpdateChangedFlags);
                return Unit.INSTANCE;
            default:
                int iUpdateChangedFlags2 = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(49);
                androidx.compose.runtime.internal.ComposableLambda composableLambda2 = this.content;
                SearchScreenKt.ReplayBadge(this.state, (Function2) composableLambda2, composer, iUpdateChangedFlags2);
                return Unit.INSTANCE;
        }
    }
}
