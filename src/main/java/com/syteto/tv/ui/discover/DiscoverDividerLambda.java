/*
 * Lets one of two composables that take a width and a flag run as a two-argument function.
 * caseIndex 0 calls DiscoverScreenKt.LoadingSkeleton, and any other value calls
 * MiscUtils.GuideTimeIndicator. Both receive the captured width and enabled values, the first
 * argument cast to n_2, and D(1) as the flags.
 */
package com.syteto.tv.ui.discover;

public final class DiscoverDividerLambda implements functions.Function2 {
    public final int caseIndex;
    public final float width;
    public final boolean enabled;

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int i = this.caseIndex;
        androidx.compose.runtime.n_2 composer = (androidx.compose.runtime.n_2) obj;
        ((Integer) obj2).getClass();
        switch (i) {
            case 0:
                int iChangedFlags = androidx.compose.runtime.b_2.D(1);
                DiscoverScreenKt.LoadingSkeleton(this.width, this.enabled, composer, iChangedFlags);
                return lang.Unit.INSTANCE;
            // Case 1 and the default branch make the same GuideTimeIndicator call, so every
            // nonzero caseIndex draws it.
            case 1:
                int iChangedFlags2 = androidx.compose.runtime.b_2.D(1);
                app.misc.MiscUtils.GuideTimeIndicator(this.width, this.enabled, composer, iChangedFlags2);
                return lang.Unit.INSTANCE;
            default:
                int iChangedFlags3 = androidx.compose.runtime.b_2.D(1);
                app.misc.MiscUtils.GuideTimeIndicator(this.width, this.enabled, composer, iChangedFlags3);
                return lang.Unit.INSTANCE;
        }
    }

    public DiscoverDividerLambda(float width, boolean enabled, int i, int caseIndex) {
        this.caseIndex = caseIndex;
        this.width = width;
        this.enabled = enabled;
    }
}
