package com.syteto.tv.ui.detail;

/**
 * Restart lambda stored by DetailStyles. caseIndex 0 re-runs ProvideScrollSpec, and any other
 * value re-runs RestoreScrollSpec.
 */
public final class ThemeWrapper implements kotlin.jvm.functions.Function2 {
    public final int caseIndex;
    public final androidx.compose.runtime.internal.h content;

    /**
     * The middle argument is ignored. A re-run always uses D(7), not the original changed value.
     */
    public ThemeWrapper(androidx.compose.runtime.internal.h content, int unused, int caseIndex) {
        this.caseIndex = caseIndex;
        this.content = content;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        int caseIndex = this.caseIndex;
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) composerArg;
        ((Integer) changedArg).intValue();

        switch (caseIndex) {
            case 0: {
                int updatedChanged = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(7);
                DetailStyles.ProvideScrollSpec(this.content, composer, updatedChanged);
                return kotlin.Unit.INSTANCE;
            }

            default: {
                int updatedChanged = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(7);
                DetailStyles.RestoreScrollSpec(this.content, composer, updatedChanged);
                return kotlin.Unit.INSTANCE;
            }
        }
    }
}
