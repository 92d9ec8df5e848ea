/*
 * Replays HeroSectionKt.TvRailItem once a composer is supplied. It passes the captured item, the
 * selection and focus flags, the focus requester, two callbacks and the modifier.
 */
package com.syteto.tv.ui.components;

import androidx.compose.runtime.b_2;
import androidx.compose.runtime.n_2;
import androidx.compose.ui.focus.C_2;
import androidx.compose.ui.s;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class TvRailItemContent implements Function2 {
    public final int changedBits;
    public final NavItem item;
    public final Function0 onClick;
    /**
     * Takes an argument and is forwarded before onClick, which takes none; TvRailItem receives
     * them in that order.
     */
    public final Function1 onSelect;
    public final C_2 focusRequester;
    public final s modifier;
    public final boolean selected;
    public final boolean focused;

    public TvRailItemContent(NavItem navItem, boolean z, boolean z2, C_2 c_2, Function1 function1, Function0 function0, s modifier, int i) {
        this.item = navItem;
        this.selected = z;
        this.focused = z2;
        this.focusRequester = c_2;
        this.onSelect = function1;
        this.onClick = function0;
        this.modifier = modifier;
        this.changedBits = i;
    }

    public final Object invoke(Object obj, Object obj2) {
        n_2 composer = (n_2) obj;
        // Sets bit 0 of the stored bits before calling b_2.D; for example, 0 becomes 1. obj2 is
        // ignored, so repeated calls pass the same flags.
        int flags = b_2.D(this.changedBits | 1);
        HeroSectionKt.TvRailItem(this.item, this.selected, this.focused, this.focusRequester, this.onSelect, this.onClick, this.modifier, composer, flags);
        return Unit.INSTANCE;
    }
}
