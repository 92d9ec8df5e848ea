package com.syteto.tv.ui.livetv;

public final class LiveTvVisibilityComposable implements kotlin.jvm.functions.Function2 {
    public final boolean visible;
    public final int changed;

    public LiveTvVisibilityComposable(int changed, boolean visible) {
        this.visible = visible;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) composerArg;
        ((Integer) changedArg).intValue();
        // Bit 1 is forced on the stored changed value; the value of changedArg is not used.
        int updatedChanged = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(changed | 1);
        LiveTvComposables.drawLiveBadge(visible, composer, updatedChanged);
        return kotlin.Unit.INSTANCE;
    }
}
