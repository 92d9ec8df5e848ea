package com.syteto.tv.ui.multiview;

import G3.a_2;
import G3.e_2;
import androidx.compose.runtime.n_2;
import androidx.compose.ui.focus.C_2;
import androidx.compose.ui.graphics.vector.g_2;
import components.SectionComponents;
import v3.w_2;

/**
 * Composable lambda that calls SectionComponents.SlotHeader again with the same captured label,
 * icon, selection, focus requester and actions.
 */
public final class SlotHeaderComposable implements e_2 {
    public final int changedFlags;
    public final boolean selected;
    public final a_2 firstAction;
    public final a_2 secondAction;
    public final a_2 thirdAction;
    public final g_2 icon;
    public final String label;
    public final C_2 focusRequester;

    public SlotHeaderComposable(String label, g_2 icon, boolean selected, C_2 focusRequester, a_2 firstAction, a_2 secondAction, a_2 thirdAction, int changedFlags) {
        this.label = label;
        this.icon = icon;
        this.selected = selected;
        this.focusRequester = focusRequester;
        this.firstAction = firstAction;
        this.secondAction = secondAction;
        this.thirdAction = thirdAction;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object object, Object changed) {
        n_2 composer = (n_2)object;
        ((Integer)changed).intValue();
        // The changed argument is ignored; the stored changedFlags, with its lowest bit set, is
        // passed on instead, so 4 becomes 5.
        int updatedFlags = androidx.compose.runtime.b_2.D(this.changedFlags | 1);
        g_2 icon = this.icon;
        a_2 secondAction = this.secondAction;
        a_2 thirdAction = this.thirdAction;
        SectionComponents.SlotHeader(this.label, icon, this.selected, this.focusRequester, this.firstAction, secondAction, thirdAction, composer, updatedFlags);
        return w_2.a;
    }
}
