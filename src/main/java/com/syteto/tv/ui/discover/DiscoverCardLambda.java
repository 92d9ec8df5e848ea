/*
 * Captures one discover group, its category, a size and a selection state, so the ActionButton
 * composable can be called later as a two-argument function. invoke casts its first argument to
 * n_2 and requires a non-null Integer second argument. It forwards the captured values in
 * constructor order with D(1) as the flags, then returns Unit.
 */
package com.syteto.tv.ui.discover;

import com.syteto.tv.data.DiscoverGroup;

public final class DiscoverCardLambda implements functions.Function2 {
    public final DiscoverGroup item;
    public final DiscoverCategory category;
    public final float size;
    public final boolean selected;
    public final functions.Function0 onClick;

    @Override
    public final Object invoke(Object obj, Object obj2) {
        androidx.compose.runtime.n_2 composer = (androidx.compose.runtime.n_2) obj;
        ((Integer) obj2).getClass();
        int iChangedFlags = androidx.compose.runtime.b_2.D(1);
        boolean selected = this.selected;
        functions.Function0 onClick = this.onClick;
        DiscoverScreenKt.ActionButton(this.item, this.category, this.size, selected, onClick, composer, iChangedFlags);
        return lang.Unit.INSTANCE;
    }

    public DiscoverCardLambda(DiscoverGroup item, DiscoverCategory category, float size, boolean selected, functions.Function0 onClick, int i) {
        this.item = item;
        this.category = category;
        this.size = size;
        this.selected = selected;
        this.onClick = onClick;
    }
}
