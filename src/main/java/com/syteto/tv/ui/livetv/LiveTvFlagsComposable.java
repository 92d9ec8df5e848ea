/*
 * Stores two flags and, on invoke, passes them to LiveTvComposables.EmptyState with b_2.D(1) as
 * the changed value.
 */
package com.syteto.tv.ui.livetv;

public final class LiveTvFlagsComposable implements G3.e_2 {
    public final boolean firstFlag;
    public final boolean secondFlag;

    /**
     * firstFlag is the second parameter and secondFlag the third; swapping the call arguments
     * compiles silently.
     */
    public LiveTvFlagsComposable(int changed, boolean firstFlag, boolean secondFlag) {
        this.firstFlag = firstFlag;
        this.secondFlag = secondFlag;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        androidx.compose.runtime.n_2 composer = (androidx.compose.runtime.n_2) composerArg;
        ((Integer) changedArg).getClass();
        int changed = androidx.compose.runtime.b_2.D(1);
        LiveTvComposables.EmptyState(this.firstFlag, secondFlag, composer, changed);
        return v3.w_2.a;
    }
}
