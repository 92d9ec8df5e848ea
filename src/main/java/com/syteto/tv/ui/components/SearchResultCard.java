/*
 * Replays HeroSectionKt.NavItem with a captured nav item and three booleans once a composer is
 * supplied.
 */
package com.syteto.tv.ui.components;

import androidx.compose.runtime.b_2;
import androidx.compose.runtime.n_2;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class SearchResultCard implements Function2 {
    public final boolean focused;
    public final boolean highlighted;
    public final NavItem item;
    public final boolean selected;

    /**
     * The trailing int is not stored; invoke always uses a fixed value through b_2.D.
     */
    public SearchResultCard(NavItem navItem, boolean z, boolean z2, boolean z3, int i) {
        this.item = navItem;
        this.selected = z;
        this.focused = z2;
        this.highlighted = z3;
    }

    public final Object invoke(Object obj, Object obj2) {
        n_2 composer = (n_2) obj;
        int flags = b_2.D(1);
        // The booleans are passed in constructor order: selected, focused, highlighted. obj2 is
        // ignored.
        HeroSectionKt.NavItem(this.item, this.selected, this.focused, this.highlighted, composer, flags);
        return Unit.INSTANCE;
    }
}
