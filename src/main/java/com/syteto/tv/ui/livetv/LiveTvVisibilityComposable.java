/*
 * Stores a visibility flag and a changed bit set and, on invoke, passes the flag to
 * LiveTvComposables.drawLiveBadge.
 */
package com.syteto.tv.ui.livetv;

public final class LiveTvVisibilityComposable implements G3.e_2 {
    public final boolean visible;
    public final int changed;

    public LiveTvVisibilityComposable(int changed, boolean visible) {
        this.visible = visible;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        androidx.compose.runtime.n_2 composer = (androidx.compose.runtime.n_2) composerArg;
        ((Integer) changedArg).intValue();
        // 1 is OR-ed into the stored bits before b_2.D, e.g. a stored 0 becomes 1.
        int updatedChanged = androidx.compose.runtime.b_2.D(changed | 1);
        LiveTvComposables.drawLiveBadge(visible, composer, updatedChanged);
        return v3.w_2.a;
    }
}
