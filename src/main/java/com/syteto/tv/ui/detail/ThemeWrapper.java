/*
 * Function object that DetailStyles sets on the scope so a scroll-spec composable can be called
 * again with the same content. Case 0 calls ProvideScrollSpec, and any other case calls
 * RestoreScrollSpec.
 */
package com.syteto.tv.ui.detail;

public final class ThemeWrapper implements G3.Function2 {
    public final int caseIndex;
    public final androidx.compose.runtime.internal.h content;

    public ThemeWrapper(androidx.compose.runtime.internal.h content, int unused, int caseIndex) {
        this.caseIndex = caseIndex;
        this.content = content;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        int caseIndex = this.caseIndex;
        androidx.compose.runtime.n_2 composer = (androidx.compose.runtime.n_2) composerArg;
        ((Integer) changedArg).intValue();

        switch (caseIndex) {
            case 0: {
                // The flag value is always b_2.D(7), whatever changed was passed to invoke.
                int updatedChanged = androidx.compose.runtime.b_2.D(7);
                DetailStyles.ProvideScrollSpec(this.content, composer, updatedChanged);
                return v3.Unit.INSTANCE;
            }

            default: {
                // RestoreScrollSpec sets 1 as its case, so any value other than 0 lands here.
                int updatedChanged = androidx.compose.runtime.b_2.D(7);
                DetailStyles.RestoreScrollSpec(this.content, composer, updatedChanged);
                return v3.Unit.INSTANCE;
            }
        }
    }
}
