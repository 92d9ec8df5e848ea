/*
 * Holds one long value and, when invoked with a composer, passes it to DetailScreenKt.DurationText
 * with the flag value from b_2.D(1), returning Unit.
 */
package com.syteto.tv.ui.detail;

public final class DurationComposable implements G3.Function2 {
    public final long width;

    public DurationComposable(int unused, long width) {
        this.width = width;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        androidx.compose.runtime.n_2 composer = (androidx.compose.runtime.n_2) composerArg;
        ((Integer) changedArg).intValue();

        int updatedChanged = androidx.compose.runtime.b_2.D(1);

        long width = this.width;
        DetailScreenKt.DurationText(width, composer, updatedChanged);
        return v3.Unit.INSTANCE;
    }
}
