package com.syteto.tv.ui.livetv;

/**
 * Captures every CategoryErrorMessage argument so the call repeats with the same values each time.
 */
public final class LiveTvParamsComposable implements kotlin.jvm.functions.Function2 {
    public final boolean visible;
    public final kotlin.jvm.functions.Function0 onRetry;
    public final androidx.compose.ui.focus.FocusRequester focusRequester;
    public final boolean enabled;
    public final int changed;
    public final int defaults;

    public LiveTvParamsComposable(boolean visible, kotlin.jvm.functions.Function0 onRetry, androidx.compose.ui.focus.FocusRequester focusRequester,
            boolean enabled, int changed, int defaults) {
        this.visible = visible;
        this.onRetry = onRetry;
        this.focusRequester = focusRequester;
        this.enabled = enabled;
        this.changed = changed;
        this.defaults = defaults;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) composerArg;
        ((Integer) changedArg).getClass();
        // Bit 1 is forced on the stored changed value; defaults passes through unchanged as the
        // last argument.
        int updatedChanged = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
        boolean enabled = this.enabled;
        int defaults = this.defaults;
        LiveTvComposables.CategoryErrorMessage(this.visible, onRetry, focusRequester, enabled, composer, updatedChanged, defaults);
        return kotlin.Unit.INSTANCE;
    }
}
