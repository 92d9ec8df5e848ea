package com.syteto.tv.ui.livetv;

public final class LiveTvFlagsComposable implements kotlin.jvm.functions.Function2 {
    public final boolean firstFlag;
    public final boolean secondFlag;

    public LiveTvFlagsComposable(int changed, boolean firstFlag, boolean secondFlag) {
        this.firstFlag = firstFlag;
        this.secondFlag = secondFlag;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) composerArg;
        ((Integer) changedArg).getClass();
        // The incoming changedArg must be an Integer, but the flags passed on always come from
        // D(1), not from its value.
        int changed = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(1);
        LiveTvComposables.EmptyState(this.firstFlag, secondFlag, composer, changed);
        return kotlin.Unit.INSTANCE;
    }
}
