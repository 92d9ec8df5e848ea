package com.syteto.tv.ui.multiview;

import java.util.List;

import sections.SectionComponents;

/**
 * Composable callback that calls MultiViewBody again with the six captured values. Both variants
 * make exactly the same call.
 */
public final class MultiViewBodyLambda implements G3.e_2 {
    public final List $entries;
    public final List $extraEntries;
    public final G3.c_2 $onApply;
    public final G3.a_2 $onBack;
    public final G3.a_2 $onRetry;
    public final MultiViewModel $state;
    public final int variant;

    /**
     * The changed argument is accepted but never stored.
     */
    public MultiViewBodyLambda(List entries, List extraEntries, G3.a_2 onRetry, G3.c_2 onApply, G3.a_2 onBack, MultiViewModel state, int changed, int variant) {
        this.variant = variant;
        this.$entries = entries;
        this.$extraEntries = extraEntries;
        this.$onRetry = onRetry;
        this.$onApply = onApply;
        this.$onBack = onBack;
        this.$state = state;
    }

    @Override
    public final Object invoke(Object composer, Object integer) {
        switch (this.variant) {
            case 0: {
                androidx.compose.runtime.n_2 composer2 = (androidx.compose.runtime.n_2) composer;
                ((Integer) integer).intValue();
                // The incoming integer is unboxed but not used. The flags passed on are always
                // derived from the constant 1.
                int changed = androidx.compose.runtime.b_2.D(1);
                List entries = this.$entries;
                G3.a_2 onBack = this.$onBack;
                MultiViewModel state = this.$state;
                SectionComponents.MultiViewBody(entries, this.$extraEntries, this.$onRetry, this.$onApply, onBack, state, composer2, changed);
                return v3.w_2.a;
            }
            default: {
                androidx.compose.runtime.n_2 composer3 = (androidx.compose.runtime.n_2) composer;
                ((Integer) integer).intValue();
                int changed = androidx.compose.runtime.b_2.D(1);
                List entries = this.$entries;
                G3.a_2 onBack = this.$onBack;
                MultiViewModel state = this.$state;
                SectionComponents.MultiViewBody(entries, this.$extraEntries, this.$onRetry, this.$onApply, onBack, state, composer3, changed);
                return v3.w_2.a;
            }
        }
    }
}
