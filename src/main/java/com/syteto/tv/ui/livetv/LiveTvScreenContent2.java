/*
 * Builds the Live TV screen from the current LiveUiState. Each call reads the state, trims three
 * lists to the state's item limit and resolves the profile's kids settings. It then creates or
 * reuses a set of callbacks bound to the view model and passes everything to LiveTvScreen.Content.
 * The callbacks are cached in separate composer groups, so recompositions with the same view model
 * give Content the same instances.
 */
package com.syteto.tv.ui.livetv;

import com.syteto.tv.ActionLambda;
import com.syteto.tv.LiveTvActions;
import com.syteto.tv.LiveTvCallback;
import com.syteto.tv.data.Profile;

import java.util.List;
import java.util.Map;
import java.util.Set;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class LiveTvScreenContent2 implements Function2 {
    /**
     * Profile whose kids settings are read on each call; it is also forwarded as-is to Content and
     * may be null.
     */
    public final Profile channelSet;
    public final Function0 onRetry;
    public final Function0 onAddChannels;
    public final Function1 onSearchClear;
    public final Function0 onSwitch;
    public final Function0 onBack;
    public final Function0 onDone;
    public final Function0 onRemind;
    public final theme.AppSkin contentKind;
    public final Function0 onFocusSearch;
    public final Function0 onLoadMore;
    public final Function1 onSurface;
    /**
     * Every cached callback is keyed on this instance, and its rows and list state are read fresh
     * on every call rather than cached.
     */
    public final LiveTvViewModel3 viewModel;
    public final Function0 onSelectCategory;
    public final Function0 onSearchSubmit;
    public final Function2 onItemAction;
    public final Function0 onExit;
    /**
     * Read once per field on every call; reading a Compose State inside composition registers this
     * scope to be recomposed when the state changes.
     */
    public final androidx.compose.runtime.State uiState;

    public LiveTvScreenContent2(Profile channelSet, Function0 onRetry, Function0 onAddChannels, Function1 onSearchClear, Function0 onSwitch, Function0 onBack, Function0 onDone, Function0 onRemind, theme.AppSkin contentKind, Function0 onFocusSearch, Function0 onLoadMore, Function1 onSurface, LiveTvViewModel3 viewModel, Function0 onSelectCategory, Function0 onSearchSubmit, Function2 onItemAction, Function0 onExit, androidx.compose.runtime.State uiState) {
        this.channelSet = channelSet;
        this.onRetry = onRetry;
        this.onAddChannels = onAddChannels;
        this.onSearchClear = onSearchClear;
        this.onSwitch = onSwitch;
        this.onBack = onBack;
        this.onDone = onDone;
        this.onRemind = onRemind;
        this.contentKind = contentKind;
        this.onFocusSearch = onFocusSearch;
        this.onLoadMore = onLoadMore;
        this.onSurface = onSurface;
        this.viewModel = viewModel;
        this.onSelectCategory = onSelectCategory;
        this.onSearchSubmit = onSearchSubmit;
        this.onItemAction = onItemAction;
        this.onExit = onExit;
        this.uiState = uiState;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        androidx.compose.runtime.Composer skipComposer;
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) obj;
        // Skipping is possible only when the low two bits equal 2: flags 6 give 6 & 3 = 2 and may
        // skip if the composer allows it, while flags 7 give 3 and always run the body. Because of
        // the &&, skipComposer is assigned only when the first test passes.
        if ((((Number) obj2).intValue() & 3) == 2 && (skipComposer = (androidx.compose.runtime.Composer) composer).getSkipping()) {
            skipComposer.skipToGroupEnd();
        } else {
            androidx.compose.runtime.State state = this.uiState;
            // Several locals here do not share names with their getters. selectedIndex holds
            // getTotalChannelCount. isLoading holds getHasMore. hasError holds
            // isLoadingCategories. isRefreshing holds isLoadingChannels. isEmpty holds
            // getCategoryError. showFavorites holds getChannelLoadError. Go by the getter when
            // changing any of them.
            List channels = ((LiveUiState) state.getValue()).getCategories();
            String selectedCategory = ((LiveUiState) state.getValue()).getSelectedCategory();
            List allFavorites = ((LiveUiState) state.getValue()).getChannels();
            // take keeps at most the item limit. With 120 channels and a limit of 50, the first 50
            // are passed on; with a limit above the size, the whole list is kept. A negative limit
            // makes take throw IllegalArgumentException.
            List favorites = kotlin.collections.CollectionsKt.take(allFavorites, ((LiveUiState) state.getValue()).getItemLimit());
            int selectedIndex = ((LiveUiState) state.getValue()).getTotalChannelCount();
            boolean isLoading = ((LiveUiState) state.getValue()).getHasMore();
            boolean hasError = ((LiveUiState) state.getValue()).isLoadingCategories();
            boolean isRefreshing = ((LiveUiState) state.getValue()).isLoadingChannels();
            boolean isEmpty = ((LiveUiState) state.getValue()).getCategoryError();
            boolean showFavorites = ((LiveUiState) state.getValue()).getChannelLoadError();
            Profile profile = this.channelSet;
            // A null profile turns off both kids flags instead of failing.
            boolean isKids = profile != null ? profile.isKids() : false;
            boolean kidsAllowSports = profile != null ? profile.getKidsAllowSports() : false;
            String searchQuery = ((LiveUiState) state.getValue()).getSearchQuery();
            List allSearchResults = ((LiveUiState) state.getValue()).getSearchResults();
            // Search results use the same item limit as the channel list, so both lists grow
            // together when the limit rises.
            List searchResults = kotlin.collections.CollectionsKt.take(allSearchResults, ((LiveUiState) state.getValue()).getItemLimit());
            boolean isSearching = ((LiveUiState) state.getValue()).isSearching();
            // searchFocused holds getSearchFailed, not a focus state.
            boolean searchFocused = ((LiveUiState) state.getValue()).getSearchFailed();
            Set favoriteIds = ((LiveUiState) state.getValue()).getFavoriteIds();
            List allRecentChannels = ((LiveUiState) state.getValue()).getCuratedChannels();
            // Curated channels are held as recentChannels and trimmed with the same item limit.
            List recentChannels = kotlin.collections.CollectionsKt.take(allRecentChannels, ((LiveUiState) state.getValue()).getItemLimit());
            Map programmes = ((LiveUiState) state.getValue()).getNowNext();
            long guideStart = ((LiveUiState) state.getValue()).getGuideWindowStart();
            long guideEnd = ((LiveUiState) state.getValue()).getGuideWindowEnd();
            // showGuide holds getGuideLoading, and emptyState holds getGuideIssue.
            boolean showGuide = ((LiveUiState) state.getValue()).getGuideLoading();
            LiveTvEmptyState emptyState = ((LiveUiState) state.getValue()).getGuideIssue();
            androidx.compose.runtime.Composer impl = (androidx.compose.runtime.Composer) composer;
            // Each callback below is remembered and only rebuilt when its inputs change.
            impl.startReplaceGroup(717071492);
            // This callback depends on onSurface as well as the view model, so a change to either
            // one rebuilds it. changed compares the lambda by equality, while changedInstance
            // compares the view model by identity.
            boolean surfaceChanged = impl.changed(this.onSurface);
            LiveTvViewModel3 liveTvViewModel3 = this.viewModel;
            boolean surfaceStale = surfaceChanged | impl.changedInstance(liveTvViewModel3);
            Object surfaceCached = impl.rememberedValue();
            // The empty sentinel marks a slot that has never been filled, so the first composition
            // always builds the callback even when nothing has changed.
            Object empty = androidx.compose.runtime.Composer.Companion.getEmpty();
            if (surfaceStale || surfaceCached == empty) {
                // The stored value is what later compositions read back while both inputs stay the
                // same.
                surfaceCached = new ActionLambda(this.onSurface, 11, liveTvViewModel3);
                impl.updateRememberedValue(surfaceCached);
            }
            Function1 surfaceHandler = (Function1) surfaceCached;
            impl.endReplaceGroup();
            // Each group has its own constant key, and remembered values are read in slot order
            // within a group. Adding, removing or reordering these blocks would therefore shift
            // which cached object each one reads back.
            impl.startReplaceGroup(717077598);
            // Only the view model is captured here, so its identity is the sole reason to rebuild;
            // a new view model instance replaces this callback and every one below.
            boolean callback5Stale = impl.changedInstance(liveTvViewModel3);
            Object callback5Cached = impl.rememberedValue();
            if (callback5Stale || callback5Cached == empty) {
                // The integer selects between LiveTvCallback variants, so each group must keep its
                // own number for the right handler to reach Content.
                callback5Cached = new LiveTvCallback(liveTvViewModel3, 5);
                impl.updateRememberedValue(callback5Cached);
            }
            Function1 callback5 = (Function1) callback5Cached;
            impl.endReplaceGroup();
            impl.startReplaceGroup(717079550);
            boolean callback6Stale = impl.changedInstance(liveTvViewModel3);
            Object callback6Cached = impl.rememberedValue();
            if (callback6Stale || callback6Cached == empty) {
                callback6Cached = new LiveTvCallback(liveTvViewModel3, 6);
                impl.updateRememberedValue(callback6Cached);
            }
            Function1 callback6 = (Function1) callback6Cached;
            impl.endReplaceGroup();
            impl.startReplaceGroup(717081302);
            boolean action2Stale = impl.changedInstance(liveTvViewModel3);
            Object action2Cached = impl.rememberedValue();
            if (action2Stale || action2Cached == empty) {
                // No-argument actions use LiveTvActions with their own numbering, separate from
                // the LiveTvCallback numbers above.
                action2Cached = new LiveTvActions(liveTvViewModel3, 2);
                impl.updateRememberedValue(action2Cached);
            }
            Function0 action2 = (Function0) action2Cached;
            impl.endReplaceGroup();
            impl.startReplaceGroup(717082742);
            boolean callback7Stale = impl.changedInstance(liveTvViewModel3);
            Object callback7Cached = impl.rememberedValue();
            if (callback7Stale || callback7Cached == empty) {
                callback7Cached = new LiveTvCallback(liveTvViewModel3, 7);
                impl.updateRememberedValue(callback7Cached);
            }
            Function1 callback7 = (Function1) callback7Cached;
            impl.endReplaceGroup();
            impl.startReplaceGroup(717084345);
            boolean action3Stale = impl.changedInstance(liveTvViewModel3);
            Object action3Cached = impl.rememberedValue();
            if (action3Stale || action3Cached == empty) {
                action3Cached = new LiveTvActions(liveTvViewModel3, 3);
                impl.updateRememberedValue(action3Cached);
            }
            Function0 action3 = (Function0) action3Cached;
            impl.endReplaceGroup();
            impl.startReplaceGroup(717085847);
            boolean action4Stale = impl.changedInstance(liveTvViewModel3);
            Object action4Cached = impl.rememberedValue();
            if (action4Stale || action4Cached == empty) {
                action4Cached = new LiveTvActions(liveTvViewModel3, 4);
                impl.updateRememberedValue(action4Cached);
            }
            Function0 action4 = (Function0) action4Cached;
            impl.endReplaceGroup();
            impl.startReplaceGroup(717087547);
            boolean action5Stale = impl.changedInstance(liveTvViewModel3);
            Object action5Cached = impl.rememberedValue();
            if (action5Stale || action5Cached == empty) {
                action5Cached = new LiveTvActions(liveTvViewModel3, 5);
                impl.updateRememberedValue(action5Cached);
            }
            Function0 action5 = (Function0) action5Cached;
            impl.endReplaceGroup();
            impl.startReplaceGroup(717091420);
            boolean callback2Stale = impl.changedInstance(liveTvViewModel3);
            Object callback2Cached = impl.rememberedValue();
            if (callback2Stale || callback2Cached == empty) {
                callback2Cached = new LiveTvCallback(liveTvViewModel3, 2);
                impl.updateRememberedValue(callback2Cached);
            }
            Function1 callback2 = (Function1) callback2Cached;
            impl.endReplaceGroup();
            impl.startReplaceGroup(717093178);
            boolean callback3Stale = impl.changedInstance(liveTvViewModel3);
            Object callback3Cached = impl.rememberedValue();
            if (callback3Stale || callback3Cached == empty) {
                callback3Cached = new LiveTvCallback(liveTvViewModel3, 3);
                impl.updateRememberedValue(callback3Cached);
            }
            Function1 callback3 = (Function1) callback3Cached;
            impl.endReplaceGroup();
            impl.startReplaceGroup(717094877);
            boolean action1Stale = impl.changedInstance(liveTvViewModel3);
            Object action1Cached = impl.rememberedValue();
            if (action1Stale || action1Cached == empty) {
                action1Cached = new LiveTvActions(liveTvViewModel3, 1);
                impl.updateRememberedValue(action1Cached);
            }
            Function0 action1 = (Function0) action1Cached;
            impl.endReplaceGroup();
            impl.startReplaceGroup(717096682);
            boolean callback4Stale = impl.changedInstance(liveTvViewModel3);
            Object callback4Cached = impl.rememberedValue();
            if (callback4Stale || callback4Cached == empty) {
                callback4Cached = new LiveTvCallback(liveTvViewModel3, 4);
                impl.updateRememberedValue(callback4Cached);
            }
            Function1 callback4 = (Function1) callback4Cached;
            impl.endReplaceGroup();
            // The on-now events are read directly from state and passed on untrimmed, unlike the
            // lists trimmed above.
            List notices = ((LiveUiState) state.getValue()).getOnNowEvents();
            Function0 onExit = this.onExit;
            // The callbacks are passed in a fixed order that matches Content's parameter
            // positions, not their creation order. The rows and list state come straight from the
            // view model. The six trailing zeros are passed as Content's flag arguments.
            LiveTvScreen.Content(channels, selectedCategory, favorites, selectedIndex, isLoading, hasError, isRefreshing, isEmpty, showFavorites, isKids, kidsAllowSports, searchQuery, searchResults, isSearching, searchFocused, favoriteIds, recentChannels, programmes, guideStart, guideEnd, showGuide, emptyState, this.onRetry, this.onAddChannels, this.onSearchClear,
                    this.onSwitch, this.onBack, this.onDone, this.onRemind, this.contentKind, this.onFocusSearch, this.channelSet, this.onLoadMore, surfaceHandler, callback5, callback6, action2, callback7, action3, action4, action5, this.onSelectCategory, this.onSearchSubmit, callback2,
                    callback3, action1, callback4, liveTvViewModel3.getRowsState(), liveTvViewModel3.getListState(), notices, this.onItemAction, onExit, impl, 0, 0, 0, 0, 0, 0);
        }
        // Unit is returned whether the body ran or was skipped.
        return Unit.INSTANCE;
    }
}
