/*
 * Wraps two composables that each take a pair of strings. caseIndex 0 calls
 * DiscoverScreenKt.SectionHeader, and any other value calls MiscUtils.ChannelLogoOrName. Both
 * receive title, subtitle, the first argument cast to n_2, and D(1) as the flags.
 */
package com.syteto.tv.ui.discover;

public final class DiscoverSectionLambda implements functions.Function2 {
    public final int caseIndex;
    public final String title;
    public final String subtitle;

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int i = this.caseIndex;
        androidx.compose.runtime.n_2 composer = (androidx.compose.runtime.n_2) obj;
        ((Integer) obj2).getClass();
        switch (i) {
            case 0:
                int iChangedFlags = androidx.compose.runtime.b_2.D(1);
                DiscoverScreenKt.SectionHeader(this.title, this.subtitle, composer, iChangedFlags);
                return lang.Unit.INSTANCE;
            default:
                int iChangedFlags2 = androidx.compose.runtime.b_2.D(1);
                app.misc.MiscUtils.ChannelLogoOrName(this.title, this.subtitle, composer, iChangedFlags2);
                return lang.Unit.INSTANCE;
        }
    }

    /**
     * Unlike the other wrappers here, this constructor takes caseIndex second, before the two
     * strings.
     */
    public DiscoverSectionLambda(int i, int caseIndex, String title, String subtitle) {
        this.caseIndex = caseIndex;
        this.title = title;
        this.subtitle = subtitle;
    }
}
