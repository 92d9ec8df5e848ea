package com.syteto.tv.ui.browse;

import java.util.List;

/**
 * Renders StrideExtensions.HorizontalPosterRail again with the captured arguments. The three masks
 * come from the original call, not from changedArg.
 */
public final class BrowseGridContent implements kotlin.jvm.functions.Function2 {
    public final String $primaryLabel;
    public final List items;
    public final boolean loading;
    public final boolean hasMore;
    public final String emptyMessage;
    public final androidx.compose.foundation.lazy.grid.V_2 gridState;
    public final androidx.compose.ui.focus.FocusRequester focusRequester;
    public final kotlin.jvm.functions.Function1 onItemSelected;
    public final androidx.compose.ui.Modifier modifier;
    public final String title;
    public final String subtitle;
    public final boolean showHeader;
    public final kotlin.jvm.functions.Function2 header;
    public final int $$changed;
    public final int $$changed1;
    public final int $$default;

    public BrowseGridContent(String primaryLabel, List items, boolean loading, boolean hasMore, String emptyMessage,
            androidx.compose.foundation.lazy.grid.V_2 gridState, androidx.compose.ui.focus.FocusRequester focusRequester,
            kotlin.jvm.functions.Function1 onItemSelected, androidx.compose.ui.Modifier modifier, String title, String subtitle, boolean showHeader,
            kotlin.jvm.functions.Function2 header, int changed, int changed1, int defaults) {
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
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) composerArg;
        // Only the first mask has bit 0 forced on. The second mask goes through D unchanged. The
        // defaults mask is passed as is, so arguments left out of the original call keep their
        // default values.
        int changed = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1);
        int changed1 = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.$$changed1);
        String title = this.title;
        kotlin.jvm.functions.Function2 header = this.header;
        int defaults = this.$$default;
        StrideExtensions.HorizontalPosterRail(this.$primaryLabel, items, loading, hasMore, emptyMessage, gridState,
                focusRequester, onItemSelected, modifier, title, subtitle, showHeader, header, composer, changed,
                changed1, defaults);
        return kotlin.Unit.INSTANCE;
    }
}
