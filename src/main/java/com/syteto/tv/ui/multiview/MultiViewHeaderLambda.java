package com.syteto.tv.ui.multiview;

import sections.SectionComponents;

public final class MultiViewHeaderLambda implements G3.e_2 {
    public final G3.a_2 $onBack;
    public final G3.c_2 $onSettings;
    public final String $title;
    public final int variant;

    public MultiViewHeaderLambda(String title, G3.a_2 onBack, G3.c_2 onSettings, int changed, int variant) {
        this.variant = variant;
        this.$title = title;
        this.$onBack = onBack;
        this.$onSettings = onSettings;
    }

    @Override
    public final Object invoke(Object composer, Object integer) {
        // Variant 0 draws MultiViewHeader and every other variant draws MultiViewCompactHeader,
        // each with the same captured title and callbacks.
        switch (this.variant) {
            case 0: {
                androidx.compose.runtime.n_2 composer2 = (androidx.compose.runtime.n_2) composer;
                ((Integer) integer).intValue();
                // The incoming integer is ignored. The flags passed on come from the constant 1.
                int changed = androidx.compose.runtime.b_2.D(1);
                String title = this.$title;
                G3.a_2 onBack = this.$onBack;
                SectionComponents.MultiViewHeader(title, onBack, this.$onSettings, composer2, changed);
                return v3.w_2.a;
            }
            default: {
                androidx.compose.runtime.n_2 composer3 = (androidx.compose.runtime.n_2) composer;
                ((Integer) integer).intValue();
                int changed = androidx.compose.runtime.b_2.D(1);
                String title = this.$title;
                G3.a_2 onBack = this.$onBack;
                SectionComponents.MultiViewCompactHeader(title, onBack, this.$onSettings, composer3, changed);
                return v3.w_2.a;
            }
        }
    }
}
