/*
 * Restart lambda that redraws a multi-view header with a captured title and back and settings
 * callbacks. Variant 0 draws SectionComponents.MultiViewHeader, and any other variant draws
 * MultiViewCompactHeader with the same arguments. The Integer passed to invoke is unboxed and
 * dropped.
 */
package com.syteto.tv.ui.multiview;

import sections.SectionComponents;

public final class MultiViewHeaderLambda implements kotlin.jvm.functions.Function2 {
    public final kotlin.jvm.functions.Function0 $onBack;
    public final kotlin.jvm.functions.Function1 $onSettings;
    public final String $title;
    /**
     * Selects the header form: 0 gives the full header, and every other value gives the compact
     * one.
     */
    public final int variant;

    public MultiViewHeaderLambda(String title, kotlin.jvm.functions.Function0 onBack, kotlin.jvm.functions.Function1 onSettings, int changed, int variant) {
        this.variant = variant;
        this.$title = title;
        this.$onBack = onBack;
        this.$onSettings = onSettings;
    }

    @Override
    public final Object invoke(Object composer, Object integer) {
        switch (this.variant) {
            case 0: {
                androidx.compose.runtime.Composer composer2 = (androidx.compose.runtime.Composer) composer;
                ((Integer) integer).intValue();
                // The mask is rebuilt from the constant 1 rather than from the caller's flags,
                // which asks Compose to run the header body again even when title and callbacks
                // are unchanged.
                int changed = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(1);
                String title = this.$title;
                kotlin.jvm.functions.Function0 onBack = this.$onBack;
                SectionComponents.MultiViewHeader(title, onBack, this.$onSettings, composer2, changed);
                return kotlin.Unit.INSTANCE;
            }
            default: {
                androidx.compose.runtime.Composer composer3 = (androidx.compose.runtime.Composer) composer;
                ((Integer) integer).intValue();
                int changed = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(1);
                String title = this.$title;
                kotlin.jvm.functions.Function0 onBack = this.$onBack;
                // This branch differs from case 0 only in the callee, so any change to the
                // arguments must be made in both branches.
                SectionComponents.MultiViewCompactHeader(title, onBack, this.$onSettings, composer3, changed);
                return kotlin.Unit.INSTANCE;
            }
        }
    }
}
