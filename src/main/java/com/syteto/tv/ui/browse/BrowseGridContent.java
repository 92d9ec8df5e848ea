/*
 * Captures every argument of a StrideExtensions.HorizontalPosterRail call and replays it when
 * invoked with a composer. Those arguments are a label, an item list, loading and has-more flags,
 * an empty message, grid state, a focus handle, a selection callback, a modifier, title, subtitle,
 * a header flag and header content. Three int fields carry flag words that are treated
 * differently: the first gets bit 0 set before b_2.D, the second goes to b_2.D as is, and the
 * third is passed straight through. The second invoke argument is never read.
 */
package com.syteto.tv.ui.browse;

import java.util.List;

public final class BrowseGridContent implements G3.e_2 {
    public final String $primaryLabel;
    public final List items;
    public final boolean loading;
    public final boolean hasMore;
    public final String emptyMessage;
    public final androidx.compose.foundation.lazy.grid.V_2 gridState;
    public final androidx.compose.ui.focus.C_2 focusRequester;
    public final G3.c_2 onItemSelected;
    public final androidx.compose.ui.s modifier;
    public final String title;
    public final String subtitle;
    public final boolean showHeader;
    public final G3.e_2 header;
    /**
     * First flag word; invoke ORs in 1 before passing it through b_2.D.
     */
    public final int $$changed;
    /**
     * Second flag word; passed through b_2.D without the OR.
     */
    public final int $$changed1;
    /**
     * Passed to the rail unchanged, without going through b_2.D.
     */
    public final int $$default;

    public BrowseGridContent(String primaryLabel, List items, boolean loading, boolean hasMore, String emptyMessage,
            androidx.compose.foundation.lazy.grid.V_2 gridState, androidx.compose.ui.focus.C_2 focusRequester,
            G3.c_2 onItemSelected, androidx.compose.ui.s modifier, String title, String subtitle, boolean showHeader,
            G3.e_2 header, int changed, int changed1, int defaults) {
        this.$primaryLabel = primaryLabel;
        this.items = items;
        this.loading = loading;
        this.hasMore = hasMore;
        this.emptyMessage = emptyMessage;
        this.gridState = gridState;
        this.focusRequester = focusRequester;
        this.onItemSelected = onItemSelected;
        this.modifier = modifier;
        this.title = title;
        this.subtitle = subtitle;
        this.showHeader = showHeader;
        this.header = header;
        this.$$changed = changed;
        this.$$changed1 = changed1;
        this.$$default = defaults;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        androidx.compose.runtime.n_2 composer = (androidx.compose.runtime.n_2) composerArg;
        // Only this word gets bit 0 set; e.g. $$changed 4 becomes 5 here, while a $$changed1 of 4
        // reaches b_2.D as 4.
        int changed = androidx.compose.runtime.b_2.D(this.$$changed | 1);
        int changed1 = androidx.compose.runtime.b_2.D(this.$$changed1);
        String title = this.title;
        G3.e_2 header = this.header;
        int defaults = this.$$default;
        // The three flag ints must follow the composer in this order: changed, changed1, defaults.
        StrideExtensions.HorizontalPosterRail(this.$primaryLabel, items, loading, hasMore, emptyMessage, gridState,
                focusRequester, onItemSelected, modifier, title, subtitle, showHeader, header, composer, changed,
                changed1, defaults);
        return v3.w_2.a;
    }
}
