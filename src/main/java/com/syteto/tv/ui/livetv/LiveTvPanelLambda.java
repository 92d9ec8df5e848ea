package com.syteto.tv.ui.livetv;

import com.syteto.tv.data.HomeRow;
import com.syteto.tv.data.LiveV2Home;
import com.syteto.tv.ui.home.HomeCatalogueCursor;
import com.syteto.tv.ui.home.HomeScreenKt;

import java.util.List;

// Shared composable lambda: branches 0 and 1 render the live TV content, any other branch a home rail section.
public final class LiveTvPanelLambda implements kotlin.jvm.functions.Function2 {
    public final int $channelsHasMore;
    public final kotlin.jvm.functions.Function1 $list;
    public final Object $panelSection;
    public final Object $searchFocus;
    public final Object $searchQuery;
    public final Object $sectionCursor;
    public final int branch;
    public final boolean isLive;
    public final kotlin.jvm.functions.Function0 onBack;
    public final v3.c_2 onDismiss;
    public final v3.c_2 onRefresh;
    public final kotlin.jvm.functions.Function1 onScroll;

    /**
     * Rail-section constructor: branch is fixed at 2, so invoke always takes the default path.
     */
    public LiveTvPanelLambda(HomeRow homeRow, int i, String str, boolean z, HomeCatalogueCursor homeCatalogueCursor, androidx.compose.ui.focus.FocusRequester focus, kotlin.jvm.functions.Function1 function1, kotlin.jvm.functions.Function0 function0, kotlin.jvm.functions.Function1 function12, kotlin.jvm.functions.Function1 function13, kotlin.jvm.functions.Function1 function14, int i2) {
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

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        // Fields hold different types depending on the constructor, so the casts below hold only
        // when branch matches the constructor that was used.
        switch (this.branch) {
            case 0: {
                androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) obj;
                ((Integer) obj2).intValue();
                // Branches 0 and 1 are identical. Here $channelsHasMore carries the int from the
                // live constructor, and its low bit is set before use.
                int changed = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.$channelsHasMore | 1);
                kotlin.jvm.functions.Function2 dismiss = (kotlin.jvm.functions.Function2) this.onDismiss;
                kotlin.jvm.functions.Function3 refresh = (kotlin.jvm.functions.Function3) this.onRefresh;
                LiveTvUi.LiveTvContent((LiveTvViewModel) this.$panelSection, (LiveV2Home) this.$searchQuery, (List) this.$sectionCursor, this.$list, (kotlin.jvm.functions.Function2) this.$searchFocus, this.onBack, this.isLive, this.onScroll, dismiss, refresh, composer, changed);
                return kotlin.Unit.INSTANCE;
            }
            case 1: {
                androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) obj;
                ((Integer) obj2).intValue();
                int changed = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.$channelsHasMore | 1);
                kotlin.jvm.functions.Function2 dismiss = (kotlin.jvm.functions.Function2) this.onDismiss;
                kotlin.jvm.functions.Function3 refresh = (kotlin.jvm.functions.Function3) this.onRefresh;
                LiveTvUi.LiveTvContent((LiveTvViewModel) this.$panelSection, (LiveV2Home) this.$searchQuery, (List) this.$sectionCursor, this.$list, (kotlin.jvm.functions.Function2) this.$searchFocus, this.onBack, this.isLive, this.onScroll, dismiss, refresh, composer, changed);
                return kotlin.Unit.INSTANCE;
            }
            default: {
                androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) obj;
                ((Integer) obj2).intValue();
                // In this branch $channelsHasMore is a rail argument rather than a changed value,
                // so a fixed 1 is passed instead.
                int changed = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(1);
                kotlin.jvm.functions.Function1 dismiss = (kotlin.jvm.functions.Function1) this.onDismiss;
                kotlin.jvm.functions.Function1 refresh = (kotlin.jvm.functions.Function1) this.onRefresh;
                HomeScreenKt.railSection((HomeRow) this.$panelSection, this.$channelsHasMore, (String) this.$searchQuery, this.isLive, (HomeCatalogueCursor) this.$sectionCursor, (androidx.compose.ui.focus.FocusRequester) this.$searchFocus, this.$list, this.onBack, this.onScroll, dismiss, refresh, composer, changed);
                return kotlin.Unit.INSTANCE;
            }
        }
    }

    /**
     * Live TV constructor: branch comes from the last argument and must be 0 or 1. Any other value
     * routes to railSection, where the HomeRow cast throws ClassCastException.
     */
    public LiveTvPanelLambda(LiveTvViewModel liveTvViewModel, LiveV2Home liveV2Home, List list, kotlin.jvm.functions.Function1 function1, kotlin.jvm.functions.Function2 function2, kotlin.jvm.functions.Function0 function0, boolean z, kotlin.jvm.functions.Function1 function12, kotlin.jvm.functions.Function2 function22, kotlin.jvm.functions.Function3 function3, int i, int i2) {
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
