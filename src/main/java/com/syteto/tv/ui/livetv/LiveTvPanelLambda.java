/*
 * Replays either of two composable calls, chosen by branch. Fields are typed Object or as broad
 * function types so the same slots can hold live TV arguments from the second constructor or home
 * rail arguments from the first. Invoke casts each slot back to the type its branch expects.
 */
package com.syteto.tv.ui.livetv;

import com.syteto.tv.data.HomeRow;
import com.syteto.tv.data.LiveV2Home;
import com.syteto.tv.ui.home.HomeCatalogueCursor;
import com.syteto.tv.ui.home.HomeScreenKt;

import java.util.List;

// Shared composable lambda: branches 0 and 1 render the live TV content, any other branch a home rail section.
public final class LiveTvPanelLambda implements G3.e_2 {
    /**
     * Used two ways. In the live TV branches it is the flags value OR-ed with 1 for b_2.D; in the
     * rail branch it is passed straight to railSection as its int argument.
     */
    public final int $channelsHasMore;
    public final G3.c_2 $list;
    public final Object $panelSection;
    public final Object $searchFocus;
    public final Object $searchQuery;
    public final Object $sectionCursor;
    public final int branch;
    public final boolean isLive;
    public final G3.a_2 onBack;
    public final v3.c_2 onDismiss;
    public final v3.c_2 onRefresh;
    public final G3.c_2 onScroll;

    /**
     * Always sets branch to 2, so objects built here only reach the default case. Slots get the
     * rail values; for example, $searchQuery holds the String and $sectionCursor the
     * HomeCatalogueCursor.
     */
    public LiveTvPanelLambda(HomeRow homeRow, int i, String str, boolean z, HomeCatalogueCursor homeCatalogueCursor, androidx.compose.ui.focus.C_2 focus, G3.c_2 function1, G3.a_2 function0, G3.c_2 function12, G3.c_2 function13, G3.c_2 function14, int i2) {
        this.branch = 2;
        this.$panelSection = homeRow;
        this.$channelsHasMore = i;
        this.$searchQuery = str;
        this.isLive = z;
        this.$sectionCursor = homeCatalogueCursor;
        this.$searchFocus = focus;
        this.$list = function1;
        this.onBack = function0;
        this.onScroll = function12;
        this.onDismiss = function13;
        this.onRefresh = function14;
    }

    @Override // G3.e_2
    public final Object invoke(Object obj, Object obj2) {
        switch (this.branch) {
            case 0: {
                androidx.compose.runtime.n_2 composer = (androidx.compose.runtime.n_2) obj;
                ((Integer) obj2).intValue();
                // These casts succeed only for slots filled by the live TV constructor:
                // $panelSection must be a LiveTvViewModel, $searchQuery a LiveV2Home and
                // $sectionCursor a List.
                int changed = androidx.compose.runtime.b_2.D(this.$channelsHasMore | 1);
                G3.e_2 dismiss = (G3.e_2) this.onDismiss;
                G3.f_2 refresh = (G3.f_2) this.onRefresh;
                LiveTvUi.LiveTvContent((LiveTvViewModel) this.$panelSection, (LiveV2Home) this.$searchQuery, (List) this.$sectionCursor, this.$list, (G3.e_2) this.$searchFocus, this.onBack, this.isLive, this.onScroll, dismiss, refresh, composer, changed);
                return v3.w_2.a;
            }
            case 1: {
                androidx.compose.runtime.n_2 composer = (androidx.compose.runtime.n_2) obj;
                ((Integer) obj2).intValue();
                int changed = androidx.compose.runtime.b_2.D(this.$channelsHasMore | 1);
                G3.e_2 dismiss = (G3.e_2) this.onDismiss;
                G3.f_2 refresh = (G3.f_2) this.onRefresh;
                LiveTvUi.LiveTvContent((LiveTvViewModel) this.$panelSection, (LiveV2Home) this.$searchQuery, (List) this.$sectionCursor, this.$list, (G3.e_2) this.$searchFocus, this.onBack, this.isLive, this.onScroll, dismiss, refresh, composer, changed);
                return v3.w_2.a;
            }
            default: {
                androidx.compose.runtime.n_2 composer = (androidx.compose.runtime.n_2) obj;
                ((Integer) obj2).intValue();
                // The rail call always gets b_2.D(1), regardless of $channelsHasMore.
                int changed = androidx.compose.runtime.b_2.D(1);
                G3.c_2 dismiss = (G3.c_2) this.onDismiss;
                G3.c_2 refresh = (G3.c_2) this.onRefresh;
                HomeScreenKt.railSection((HomeRow) this.$panelSection, this.$channelsHasMore, (String) this.$searchQuery, this.isLive, (HomeCatalogueCursor) this.$sectionCursor, (androidx.compose.ui.focus.C_2) this.$searchFocus, this.$list, this.onBack, this.onScroll, dismiss, refresh, composer, changed);
                return v3.w_2.a;
            }
        }
    }

    /**
     * The branch comes from the caller. Cases 0 and 1 render the same content, but any other value
     * sends these live TV slots into the rail casts, where the LiveTvViewModel in $panelSection
     * cannot be cast to HomeRow, so callers must pass 0 or 1.
     */
    public LiveTvPanelLambda(LiveTvViewModel liveTvViewModel, LiveV2Home liveV2Home, List list, G3.c_2 function1, G3.e_2 function2, G3.a_2 function0, boolean z, G3.c_2 function12, G3.e_2 function22, G3.f_2 function3, int i, int i2) {
        this.branch = i2;
        this.$panelSection = liveTvViewModel;
        this.$searchQuery = liveV2Home;
        this.$sectionCursor = list;
        this.$list = function1;
        this.$searchFocus = function2;
        this.onBack = function0;
        this.isLive = z;
        this.onScroll = function12;
        this.onDismiss = function22;
        this.onRefresh = function3;
        this.$channelsHasMore = i;
    }
}
