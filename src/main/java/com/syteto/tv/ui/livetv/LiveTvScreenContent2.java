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

/**
 * Body lambda for the live TV screen. It reads uiState, builds the view-model callbacks and passes
 * everything to LiveTvScreen.Content.
 */
public final class LiveTvScreenContent2 implements Function2 {
    public final Profile channelSet;
    public final Function0 onRetry;
    public final Function0 onAddChannels;
    public final Function1 onSearchClear;
    public final Function0 onSwitch;
    public final Function0 onBack;
    public final Function0 onDone;
    public final Function0 onRemind;
    public final s3.d contentKind;
    public final Function0 onFocusSearch;
    public final Function0 onLoadMore;
    public final Function1 onSurface;
    public final LiveTvViewModel3 viewModel;
    public final Function0 onSelectCategory;
    public final Function0 onSearchSubmit;
    public final Function2 onItemAction;
    public final Function0 onExit;
    public final androidx.compose.runtime.p0_2 uiState;

    public LiveTvScreenContent2(Profile channelSet, Function0 onRetry, Function0 onAddChannels, Function1 onSearchClear, Function0 onSwitch, Function0 onBack, Function0 onDone, Function0 onRemind, s3.d contentKind, Function0 onFocusSearch, Function0 onLoadMore, Function1 onSurface, LiveTvViewModel3 viewModel, Function0 onSelectCategory, Function0 onSearchSubmit, Function2 onItemAction, Function0 onExit, androidx.compose.runtime.p0_2 uiState) {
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
        androidx.compose.runtime.u_2 skipComposer;
        androidx.compose.runtime.n_2 composer = (androidx.compose.runtime.n_2) obj;
        // When the low two bits of the flags equal 2 and C() reports true, S() is called and
        // uiState is not read at all. Any state read must stay inside the else branch.
        if ((((Number) obj2).intValue() & 3) == 2 && (skipComposer = (androidx.compose.runtime.u_2) composer).C()) {
            skipComposer.S();
        } else {
            androidx.compose.runtime.r1_2 state = this.uiState;
            List channels = ((ChannelListState) state.getValue()).channels;
            String selectedCategory = ((ChannelListState) state.getValue()).selectedCategory;
            List allFavorites = ((ChannelListState) state.getValue()).favorites;
            // Favorites, search results and recent channels each pass through b0 with itemLimit.
            // Channels and the other lists are passed as read.
            List favorites = B0.g_2.b0(allFavorites, ((ChannelListState) state.getValue()).itemLimit);
            int selectedIndex = ((ChannelListState) state.getValue()).selectedIndex;
            boolean isLoading = ((ChannelListState) state.getValue()).isLoading;
            boolean hasError = ((ChannelListState) state.getValue()).hasError;
            boolean isRefreshing = ((ChannelListState) state.getValue()).isRefreshing;
            boolean isEmpty = ((ChannelListState) state.getValue()).isEmpty;
            boolean showFavorites = ((ChannelListState) state.getValue()).showFavorites;
            Profile profile = this.channelSet;
            // With no profile, both kids flags fall back to false.
            boolean isKids = profile != null ? profile.isKids : false;
            boolean kidsAllowSports = profile != null ? profile.kidsAllowSports : false;
            String searchQuery = ((ChannelListState) state.getValue()).searchQuery;
            List allSearchResults = ((ChannelListState) state.getValue()).searchResults;
            List searchResults = B0.g_2.b0(allSearchResults, ((ChannelListState) state.getValue()).itemLimit);
            boolean isSearching = ((ChannelListState) state.getValue()).isSearching;
            boolean searchFocused = ((ChannelListState) state.getValue()).searchFocused;
            Set favoriteIds = ((ChannelListState) state.getValue()).favoriteIds;
            List allRecentChannels = ((ChannelListState) state.getValue()).recentChannels;
            List recentChannels = B0.g_2.b0(allRecentChannels, ((ChannelListState) state.getValue()).itemLimit);
            Map programmes = ((ChannelListState) state.getValue()).programmes;
            long guideStart = ((ChannelListState) state.getValue()).guideStart;
            long guideEnd = ((ChannelListState) state.getValue()).guideEnd;
            boolean showGuide = ((ChannelListState) state.getValue()).showGuide;
            LiveTvEmptyState emptyState = ((ChannelListState) state.getValue()).emptyState;
            androidx.compose.runtime.u_2 impl = (androidx.compose.runtime.u_2) composer;
            // Each callback below is remembered and only rebuilt when its inputs change.
            impl.Y(717071492);
            boolean surfaceChanged = impl.g(this.onSurface);
            LiveTvViewModel3 liveTvViewModel3 = this.viewModel;
            // This handler is rebuilt when either onSurface or the view model differs. The
            // callbacks below depend only on the view model.
            boolean surfaceStale = surfaceChanged | impl.i(liveTvViewModel3);
            Object surfaceCached = impl.M();
            androidx.compose.runtime.h0_2 empty = androidx.compose.runtime.m_2.a;
            // The slot holds m_2.a on the first pass, so the lambda is always created then and
            // stored with j0.
            if (surfaceStale || surfaceCached == empty) {
                surfaceCached = new ActionLambda(this.onSurface, 11, liveTvViewModel3);
                impl.j0(surfaceCached);
            }
            Function1 surfaceHandler = (Function1) surfaceCached;
            impl.p(false);
            impl.Y(717077598);
            boolean callback5Stale = impl.i(liveTvViewModel3);
            Object callback5Cached = impl.M();
            if (callback5Stale || callback5Cached == empty) {
                // The numbers given to LiveTvCallback and LiveTvActions select separate actions.
                // Swapping two of them compiles but rewires the screen.
                callback5Cached = new LiveTvCallback(liveTvViewModel3, 5);
                impl.j0(callback5Cached);
            }
            Function1 callback5 = (Function1) callback5Cached;
            impl.p(false);
            impl.Y(717079550);
            boolean callback6Stale = impl.i(liveTvViewModel3);
            Object callback6Cached = impl.M();
            if (callback6Stale || callback6Cached == empty) {
                callback6Cached = new LiveTvCallback(liveTvViewModel3, 6);
                impl.j0(callback6Cached);
            }
            Function1 callback6 = (Function1) callback6Cached;
            impl.p(false);
            impl.Y(717081302);
            boolean action2Stale = impl.i(liveTvViewModel3);
            Object action2Cached = impl.M();
            if (action2Stale || action2Cached == empty) {
                action2Cached = new LiveTvActions(liveTvViewModel3, 2);
                impl.j0(action2Cached);
            }
            Function0 action2 = (Function0) action2Cached;
            impl.p(false);
            impl.Y(717082742);
            boolean callback7Stale = impl.i(liveTvViewModel3);
            Object callback7Cached = impl.M();
            if (callback7Stale || callback7Cached == empty) {
                callback7Cached = new LiveTvCallback(liveTvViewModel3, 7);
                impl.j0(callback7Cached);
            }
            Function1 callback7 = (Function1) callback7Cached;
            impl.p(false);
            impl.Y(717084345);
            boolean action3Stale = impl.i(liveTvViewModel3);
            Object action3Cached = impl.M();
            if (action3Stale || action3Cached == empty) {
                action3Cached = new LiveTvActions(liveTvViewModel3, 3);
                impl.j0(action3Cached);
            }
            Function0 action3 = (Function0) action3Cached;
            impl.p(false);
            impl.Y(717085847);
            boolean action4Stale = impl.i(liveTvViewModel3);
            Object action4Cached = impl.M();
            if (action4Stale || action4Cached == empty) {
                action4Cached = new LiveTvActions(liveTvViewModel3, 4);
                impl.j0(action4Cached);
            }
            Function0 action4 = (Function0) action4Cached;
            impl.p(false);
            impl.Y(717087547);
            boolean action5Stale = impl.i(liveTvViewModel3);
            Object action5Cached = impl.M();
            if (action5Stale || action5Cached == empty) {
                action5Cached = new LiveTvActions(liveTvViewModel3, 5);
                impl.j0(action5Cached);
            }
            Function0 action5 = (Function0) action5Cached;
            impl.p(false);
            impl.Y(717091420);
            boolean callback2Stale = impl.i(liveTvViewModel3);
            Object callback2Cached = impl.M();
            if (callback2Stale || callback2Cached == empty) {
                callback2Cached = new LiveTvCallback(liveTvViewModel3, 2);
                impl.j0(callback2Cached);
            }
            Function1 callback2 = (Function1) callback2Cached;
            impl.p(false);
            impl.Y(717093178);
            boolean callback3Stale = impl.i(liveTvViewModel3);
            Object callback3Cached = impl.M();
            if (callback3Stale || callback3Cached == empty) {
                callback3Cached = new LiveTvCallback(liveTvViewModel3, 3);
                impl.j0(callback3Cached);
            }
            Function1 callback3 = (Function1) callback3Cached;
            impl.p(false);
            impl.Y(717094877);
            boolean action1Stale = impl.i(liveTvViewModel3);
            Object action1Cached = impl.M();
            if (action1Stale || action1Cached == empty) {
                action1Cached = new LiveTvActions(liveTvViewModel3, 1);
                impl.j0(action1Cached);
            }
            Function0 action1 = (Function0) action1Cached;
            impl.p(false);
            impl.Y(717096682);
            boolean callback4Stale = impl.i(liveTvViewModel3);
            Object callback4Cached = impl.M();
            if (callback4Stale || callback4Cached == empty) {
                callback4Cached = new LiveTvCallback(liveTvViewModel3, 4);
                impl.j0(callback4Cached);
            }
            Function1 callback4 = (Function1) callback4Cached;
            impl.p(false);
            List notices = ((ChannelListState) state.getValue()).notices;
            Function0 onExit = this.onExit;
            // Arguments are positional and several share a type. The Function0 and Function1
            // callbacks here must stay in the order Content declares.
            LiveTvScreen.Content(channels, selectedCategory, favorites, selectedIndex, isLoading, hasError, isRefreshing, isEmpty, showFavorites, isKids, kidsAllowSports, searchQuery, searchResults, isSearching, searchFocused, favoriteIds, recentChannels, programmes, guideStart, guideEnd, showGuide, emptyState, this.onRetry, this.onAddChannels, this.onSearchClear,
                    this.onSwitch, this.onBack, this.onDone, this.onRemind, this.contentKind, this.onFocusSearch, this.channelSet, this.onLoadMore, surfaceHandler, callback5, callback6, action2, callback7, action3, action4, action5, this.onSelectCategory, this.onSearchSubmit, callback2,
                    callback3, action1, callback4, liveTvViewModel3.events, liveTvViewModel3.messages, notices, this.onItemAction, onExit, impl, 0);
        }
        return Unit.INSTANCE;
    }
}
