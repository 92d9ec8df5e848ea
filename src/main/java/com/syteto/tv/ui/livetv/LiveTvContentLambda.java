/*
 * Packs the arguments of one of two composable calls into an object later invoked with a composer.
 * The constructor used fixes kind, which decides whether argument is cast to a callback for
 * LiveTvComposables.ActionButton or to a string for SearchComposables.SearchHeader.
 */
package com.syteto.tv.ui.livetv;

import com.syteto.tv.ui.search.SearchComposables;

public final class LiveTvContentLambda implements G3.e_2 {
    // 0 renders the action button, 1 renders the search header
    public final int kind;
    public final Object argument;
    public final boolean flag;

    /**
     * Search header form; invoke later passes b_2.D(55) as the changed value, not the changed
     * parameter.
     */
    public LiveTvContentLambda(String argument, int changed, boolean flag) {
        kind = 1;
        this.argument = argument;
        this.flag = flag;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        int kind = this.kind;
        androidx.compose.runtime.n_2 composer = (androidx.compose.runtime.n_2) composerArg;
        ((Integer) changedArg).getClass();
        switch (kind) {
            case 0:
                {
                    int changed = androidx.compose.runtime.b_2.D(1);
                    LiveTvComposables.ActionButton(flag, (G3.a_2) argument, composer, changed);
                    return v3.w_2.a;
                }
            default:
                {
                    int changed = androidx.compose.runtime.b_2.D(55);
                    SearchComposables.SearchHeader((String) argument, flag, composer, changed);
                    return v3.w_2.a;
                }
        }
    }

    /**
     * Button form; invoke forwards flag first and the callback second, with b_2.D(1) as the
     * changed value.
     */
    public LiveTvContentLambda(boolean flag, G3.a_2 argument, int changed) {
        kind = 0;
        this.flag = flag;
        this.argument = argument;
    }
}
