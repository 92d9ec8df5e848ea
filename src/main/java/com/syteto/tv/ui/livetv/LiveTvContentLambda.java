package com.syteto.tv.ui.livetv;

import com.syteto.tv.ui.search.SearchComposables;

/**
 * Two shapes chosen by constructor: kind 0 from the (boolean, kotlin.jvm.functions.Function0, int) constructor, kind 1
 * from the (String, int, boolean) one.
 */
public final class LiveTvContentLambda implements kotlin.jvm.functions.Function2 {
    // 0 renders the action button, 1 renders the search header
    public final int kind;
    public final Object argument;
    public final boolean flag;

    public LiveTvContentLambda(String argument, int changed, boolean flag) {
        kind = 1;
        this.argument = argument;
        this.flag = flag;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        int kind = this.kind;
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) composerArg;
        ((Integer) changedArg).getClass();
        switch (kind) {
            case 0:
                {
                    int changed = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(1);
                    // The cast holds only for kind 0, where argument was stored from a kotlin.jvm.functions.Function0.
                    LiveTvComposables.ActionButton(flag, (kotlin.jvm.functions.Function0) argument, composer, changed);
                    return kotlin.Unit.INSTANCE;
                }
            // Every kind other than 0 lands here, so argument must be a String or the cast throws
            // ClassCastException.
            default:
                {
                    int changed = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(55);
                    SearchComposables.SearchHeader((String) argument, flag, composer, changed);
                    return kotlin.Unit.INSTANCE;
                }
        }
    }

    public LiveTvContentLambda(boolean flag, kotlin.jvm.functions.Function0 argument, int changed) {
        kind = 0;
        this.flag = flag;
        this.argument = argument;
    }
}
