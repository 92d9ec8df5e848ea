/*
 * Composable lambda that re-invokes ChannelsLoadError with every value it captured, in constructor
 * order, followed by the composer. Compose passes the composer and an Integer, which is unboxed
 * and ignored. The constructor's $$changed argument is not kept, and invoke passes a flags value
 * derived from the constant 1. The call is positional. Many neighbouring parameters share a type
 * (runs of booleans, Function0 and Function1). Swapping two of them in the fields, the constructor
 * or the call would still compile but would route a value or callback to the wrong slot.
 */
package com.syteto.tv.ui.livetv;

import androidx.compose.foundation.lazy.LazyListState;

import com.syteto.tv.data.AppState;

import java.util.List;
import java.util.Map;
import java.util.Set;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class LiveTvContent2 implements Function2
{
    public final List $channels;
    public final String $title;
    public final List $items;
    /**
     * Plain int with no range check here; it is forwarded as the fourth argument.
     */
    public final int $selectedIndex;
    /**
     * The seven booleans from here through $isRefreshing are adjacent arguments of one type. Their
     * order must match ChannelsLoadError's parameters exactly.
     */
    public final boolean $isLoading;
    public final boolean $isEditing;
    public final boolean $hasResults;
    public final boolean $isEnabled;
    public final boolean $showHeader;
    public final boolean $showFooter;
    public final boolean $isRefreshing;
    public final String $query;
    public final List $filters;
    public final boolean $isSearchOpen;

    /**
     * Sits apart from the earlier booleans, after $isSearchOpen, matching its separate slot in the
     * call.
     */
    public final boolean $isFocused;
    public final Set $selectedIds;
    public final List $extras;
    public final Map $labels;
    /**
     * Start of a millisecond time window, paired with $endTimeMillis. No ordering between the two
     * is checked here.
     */
    public final long $startTimeMillis;
    public final long $endTimeMillis;
    public final boolean $isLive;

    public final LiveTvEmptyState $uiState;

    /**
     * Callbacks from here on are only forwarded. This class never invokes any of them.
     */
    public final Function0 $onItemClick;

    public final Function0 $onItemLongClick;
    /**
     * A Function1 placed between Function0 callbacks. It must stay in that position because the
     * neighbouring slots take a different arity.
     */
    public final Function1 $onBackPress;

    public final Function0 $onPlayClick;
    public final Function0 $onInfoClick;
    public final Function0 $onRecordClick;
    public final Function0 $onSwitchClick;
    /**
     * $listState is a theme.AppSkin. The two LazyListState values are $rowListState and $columnListState.
     */
    public final theme.AppSkin $listState;

    public final Function0 $onNextPage;
    /**
     * Forwarded as-is; invoke does not read from it.
     */
    public final AppState $repository;
    public final Function0 $onCloseClick;
    /**
     * The first of three adjacent Function1 callbacks. Their relative order is the only thing
     * tying each to its parameter.
     */
    public final Function1 $onChannelClick;
    public final Function1 $onRowClick;
    public final Function1 $onCardFocus;
    public final Function0 $onLoadMore;
    public final Function1 $onSearchSubmit;
    public final Function0 $onSearchClear;
    public final Function0 $onSearchOpen;
    public final Function0 $onFilterClick;
    public final Function0 $onSortClick;
    public final Function0 $onRefresh;
    /**
     * Two adjacent Function1 values followed by a Function0 and another Function1. Keep this exact
     * interleaving when editing.
     */
    public final Function1 $onSettingsClick;
    public final Function1 $onHelpClick;
    public final Function0 $onDismiss;
    public final Function1 $onConfirm;
    /**
     * The two list states are adjacent arguments of the same type. Swapping them would hand each
     * one the other's slot without any error.
     */
    public final LazyListState $rowListState;
    public final LazyListState $columnListState;
    public final List $rows;
    /**
     * Passed after $rows, together with $footerAction, in the final two positions before the
     * composer.
     */
    public final Function2 $nestedContent;
    public final Function0 $footerAction;

    /**
     * Every parameter except $$changed is assigned to the field of the same name. $$changed is
     * accepted but dropped.
     */
    public LiveTvContent2(
            List $channels, String $title, List $items,
            int $selectedIndex, boolean $isLoading, boolean $isEditing,
            boolean $hasResults, boolean $isEnabled, boolean $showHeader,
            boolean $showFooter, boolean $isRefreshing, String $query,
            List $filters, boolean $isSearchOpen, boolean $isFocused,
            Set $selectedIds, List $extras, Map $labels, long $startTimeMillis,
            long $endTimeMillis, boolean $isLive, LiveTvEmptyState $uiState
            , Function0 $onItemClick, Function0 $onItemLongClick,
            Function1 $onBackPress, Function0 $onPlayClick, Function0 $onInfoClick, Function0 $onRecordClick, Function0 $onSwitchClick,
            theme.AppSkin $listState,
            Function0 $onNextPage, AppState $repository, Function0 $onCloseClick, Function1 $onChannelClick,
            Function1 $onRowClick, Function1 $onCardFocus, Function0 $onLoadMore, Function1 $onSearchSubmit,
            Function0 $onSearchClear, Function0 $onSearchOpen, Function0 $onFilterClick, Function0 $onSortClick,
            Function0 $onRefresh, Function1 $onSettingsClick, Function1 $onHelpClick, Function0 $onDismiss,
            Function1 $onConfirm, LazyListState $rowListState, LazyListState $columnListState, List $rows,
            Function2 $nestedContent, Function0 $footerAction, int $$changed) {
        this.$channels = $channels;
        this.$title = $title;
        this.$items = $items;
        this.$selectedIndex = $selectedIndex;
        this.$isLoading = $isLoading;
        this.$isEditing = $isEditing;
        this.$hasResults = $hasResults;
        this.$isEnabled = $isEnabled;
        this.$showHeader = $showHeader;
        this.$showFooter = $showFooter;
        this.$isRefreshing = $isRefreshing;
        this.$query = $query;
        this.$filters = $filters;
        this.$isSearchOpen = $isSearchOpen;

        this.$isFocused = $isFocused;
        this.$selectedIds = $selectedIds;
        this.$extras = $extras;
        this.$labels = $labels;
        this.$startTimeMillis = $startTimeMillis;
        this.$endTimeMillis = $endTimeMillis;
        this.$isLive = $isLive;

        this.$uiState = $uiState;

        this.$onItemClick = $onItemClick;
        this.$onItemLongClick = $onItemLongClick;
        this.$onBackPress = $onBackPress;
        this.$onPlayClick = $onPlayClick;
        this.$onInfoClick = $onInfoClick;
        this.$onRecordClick = $onRecordClick;
        this.$onSwitchClick = $onSwitchClick;
        this.$listState = $listState;

        this.$onNextPage = $onNextPage;
        this.$repository = $repository;
        this.$onCloseClick = $onCloseClick;
        this.$onChannelClick = $onChannelClick;
        this.$onRowClick = $onRowClick;
        this.$onCardFocus = $onCardFocus;
        this.$onLoadMore = $onLoadMore;
        this.$onSearchSubmit = $onSearchSubmit;
        this.$onSearchClear = $onSearchClear;
        this.$onSearchOpen = $onSearchOpen;
        this.$onFilterClick = $onFilterClick;
        this.$onSortClick = $onSortClick;
        this.$onRefresh = $onRefresh;
        this.$onSettingsClick = $onSettingsClick;
        this.$onHelpClick = $onHelpClick;
        this.$onDismiss = $onDismiss;
        this.$onConfirm = $onConfirm;
        this.$rowListState = $rowListState;
        this.$columnListState = $columnListState;
        this.$rows = $rows;
        this.$nestedContent = $nestedContent;
        this.$footerAction = $footerAction;
    }

    @Override
    public final Object invoke(final Object o, final Object o2) {
        final androidx.compose.runtime.n_2 composer = (androidx.compose.runtime.n_2)o;
        ((Integer)o2).intValue();
        // Derived from the constant 1 rather than the caller's flags, so the flags sent to
        // ChannelsLoadError are the same on every recomposition.
        final int updateChangedFlags = androidx.compose.runtime.b_2.D(1);
        // The inline param comments index the positions. Keep them in step with the argument list
        // when adding or reordering a parameter.
        LiveTvComposables.ChannelsLoadError(
                $channels /*# param0: List*/, $title /*# param1: String*/,
                $items /*# param2: List*/, $selectedIndex /*# param3: int*/,
                $isLoading /*# param4: boolean*/, $isEditing /*# param5: boolean*/,
                $hasResults /*# param6: boolean*/, $isEnabled /*# param7: boolean*/,
                $showHeader /*# param8: boolean*/, $showFooter /*# param9: boolean*/,
                $isRefreshing /*# param10: boolean*/, $query /*# param11: String*/,
                $filters /*# param12: List*/, $isSearchOpen /*# param13: boolean*/
                , $isFocused /*# param14: boolean*/,
                $selectedIds /*# param15: Set*/, $extras /*# param16: List*/,
                $labels /*# param17: Map*/, $startTimeMillis /*# param18: long*/,
                $endTimeMillis /*# param19: long*/, $isLive /*# param20: boolean*/,
                $uiState /*# param21: LiveTvEmptyState*/, $onItemClick /*# param22: Function0*/,
                $onItemLongClick /*# param23: Function0*/, $onBackPress /*# param24: Function1*/, $onPlayClick /*# param25: Function0*/,
                $onInfoClick /*# param26: Function0*/, $onRecordClick /*# param27: Function0*/, $onSwitchClick /*# param28: Function0*/, $listState /*# param29: theme.AppSkin*/
                , $onNextPage /*# param30: Function0*/,
                $repository /*# param31: AppState*/, $onCloseClick /*# param32: Function0*/,
                $onChannelClick /*# param33: Function1*/, $onRowClick /*# param34: Function1*/, $onCardFocus /*# param35: Function1*/,
                $onLoadMore /*# param36: Function0*/, $onSearchSubmit /*# param37: Function1*/, $onSearchClear /*# param38: Function0*/,
                $onSearchOpen /*# param39: Function0*/, $onFilterClick /*# param40: Function0*/, $onSortClick /*# param41: Function0*/,
                $onRefresh /*# param42: Function0*/, $onSettingsClick /*# param43: Function1*/, $onHelpClick /*# param44: Function1*/,
                $onDismiss /*# param45: Function0*/, $onConfirm /*# param46: Function1*/,
                $rowListState /*# param47: LazyListState*/, $columnListState /*param48: LazyListState*/,
                $rows /*# param49: List*/, $nestedContent, $footerAction, composer,
                updateChangedFlags);
        return Unit.INSTANCE;
    }
}
