/*
 * Key handler for the live TV screen. When the key event passes two checks and $searchSelected is
 * 0, it asks androidx.work.impl.s.p for a target section starting from CATEGORY. It then requests
 * focus on the matching focus object and returns TRUE only after such a request.
 */
package com.syteto.tv.ui.livetv;

import android.view.KeyEvent;

public final class KeyShortcutLambda implements G3.c_2 {
    public final androidx.compose.ui.focus.C_2 $categoryFocus;
    public final boolean $channelListState;
    public final boolean $hasChannels;
    public final boolean $hasGuide;
    public final androidx.compose.ui.focus.C_2 $hasEvents;
    public final int $searchSelected;

    /**
     * Go by the assignments: $hasEvents receives eventsFocus and $categoryFocus receives
     * searchFocus.
     */
    public KeyShortcutLambda(int i, boolean z, boolean z2, boolean z3, androidx.compose.foundation.lazy.c_2 listState, androidx.compose.ui.focus.C_2 eventsFocus, androidx.compose.ui.focus.C_2 searchFocus) {
        this.$searchSelected = i;
        this.$channelListState = z;
        this.$hasChannels = z2;
        this.$hasGuide = z3;
        this.$hasEvents = eventsFocus;
        this.$categoryFocus = searchFocus;
    }

    @Override // G3.c_2
    public final Object invoke(Object obj) {
        androidx.compose.ui.focus.C_2 focus;
        KeyEvent keyEvent = ((G.b_2) obj).a;
        Boolean boolValueOf = Boolean.FALSE;
        if (!androidx.compose.ui.semantics.H_2.v(keyEvent, "keyEvent", keyEvent, 2)) {
            return boolValueOf;
        }
        if (!G.a_2.a(X3.l_2.i(keyEvent.getKeyCode()), G.a_2.c) || this.$searchSelected != 0) {
            return boolValueOf;
        }
        // Move focus to the section next to the category list, if there is one
        LiveTvSection target = androidx.work.impl.s.p(LiveTvSection.CATEGORY, 0, this.$channelListState, this.$hasChannels, this.$hasGuide);
        // A null target becomes -1. Only EVENTS (1) and SEARCH (2) lead to a focus request; every
        // other section maps to 0 and returns FALSE.
        int index = target == null ? -1 : SectionSwitchMap.$SwitchMap$com$mira$tv$ui$livetv$LiveTvSection[target.ordinal()];
        if (index == 1) {
            focus = this.$hasEvents;
        } else if (index == 2) {
            focus = this.$categoryFocus;
        } else {
            return boolValueOf;
        }
        // A Throwable from the request is caught, wrapped and dropped, so TRUE still comes back.
        try {
            v3.o.constructor_impl(androidx.compose.ui.focus.C_2.b(focus));
        } catch (Throwable th) {
            v3.o.constructor_impl(v3.p_2.a(th));
        }
        return Boolean.TRUE;
    }
}
