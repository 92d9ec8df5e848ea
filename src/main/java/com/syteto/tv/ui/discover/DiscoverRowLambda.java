/*
 * Captures a titled row of discover items with its category, width, enabled flag and select
 * callback, so SectionRow can be run later as a two-argument function. invoke casts its first
 * argument to n_2 and requires a non-null Integer second argument. It then forwards the captured
 * values in constructor order.
 */
package com.syteto.tv.ui.discover;

import java.util.List;

public final class DiscoverRowLambda implements functions.Function2 {
    public final String title;
    public final List items;
    public final DiscoverCategory category;
    public final float width;
    public final boolean enabled;
    public final functions.Function1 onSelect;

    @Override
    public final Object invoke(Object obj, Object obj2) {
        androidx.compose.runtime.n_2 composer = (androidx.compose.runtime.n_2) obj;
        ((Integer) obj2).getClass();
        // This wrapper passes 391 to D, where most of the other wrappers here pass 1.
        int iChangedFlags = androidx.compose.runtime.b_2.D(391);
        String str = this.title;
        boolean enabled = this.enabled;
        functions.Function1 onSelect = this.onSelect;
        DiscoverScreenKt.SectionRow(str, this.items, this.category, this.width, enabled, onSelect, composer, iChangedFlags);
        return lang.Unit.INSTANCE;
    }

    public DiscoverRowLambda(String title, List items, DiscoverCategory category, float width, boolean enabled, functions.Function1 onSelect, int i) {
        this.title = title;
        this.items = items;
        this.category = category;
        this.width = width;
        this.enabled = enabled;
        this.onSelect = onSelect;
    }
}
