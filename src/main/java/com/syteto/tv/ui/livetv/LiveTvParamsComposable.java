/*
 * Stores the arguments of one LiveTvComposables.CategoryErrorMessage call, including its changed
 * and defaults bit sets, and replays them with the composer passed to invoke.
 */
package com.syteto.tv.ui.livetv;

public final class LiveTvParamsComposable implements G3.e_2 {
    public final boolean visible;
    public final G3.a_2 onRetry;
    public final androidx.compose.ui.focus.C_2 focusRequester;
    public final boolean enabled;
    public final int changed;
    public final int defaults;

    public LiveTvParamsComposable(boolean visible, G3.a_2 onRetry, androidx.compose.ui.focus.C_2 focusRequester,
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
        androidx.compose.runtime.n_2 composer = (androidx.compose.runtime.n_2) composerArg;
        ((Integer) changedArg).getClass();
        // Unlike most holders here, the stored changed value is used: 1 is OR-ed in before b_2.D,
        // e.g. a stored 6 becomes 7, while defaults passes through as given.
        int updatedChanged = androidx.compose.runtime.b_2.D(this.changed | 1);
        boolean enabled = this.enabled;
        int defaults = this.defaults;
        LiveTvComposables.CategoryErrorMessage(this.visible, onRetry, focusRequester, enabled, composer, updatedChanged, defaults);
        return v3.w_2.a;
    }
}
