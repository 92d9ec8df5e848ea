/*
 * Composable lambda that redraws the guide body by calling GuideContent. It passes the items,
 * labels, time window, live flag, empty-state value, selection set, loading flag, focus requester
 * and callbacks it captured. Compose supplies the composer and an Integer, which is unboxed and
 * ignored. Both arms of the switch on i make an identical call, so the variant value does not
 * change what is drawn. The stored changed flags are converted on each invocation before being
 * forwarded.
 */
package com.syteto.tv.ui.livetv;

import androidx.compose.ui.focus.FocusRequester;

import java.util.List;
import java.util.Map;
import java.util.Set;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class LiveTvBodyContent implements Function2 {
    /**
     * Selects a switch arm in invoke. Both arms make the same call, so any value gives the same
     * result.
     */
    public final int i;
    public final List $items;
    public final boolean $showHeader;
    public final Function0 onAction;
    public final Map $labels;
    public final long $startTimeMillis;
    public final long $endTimeMillis;
    public final boolean $isLive;
    public final LiveTvEmptyState $uiState;
    public final Set $selectedIds;
    public final boolean $isLoading;
    public final FocusRequester $focusRequester;

    /**
     * These four callbacks are forwarded unchanged in the last callback positions of GuideContent;
     * this class never invokes them.
     */
    public final Function1 onFocusChange;
    public final Function1 onSelect;
    public final Function0 onPrimary;
    public final Function0 onSecondary;

    /**
     * First changed-flags word from the original call. invoke sets bit 0x1 on it before converting
     * it.
     */
    public final int $$changed;
    /**
     * Second changed-flags word, converted without setting 0x1.
     */
    public final int $$changed1;

    /**
     * i is the last constructor parameter but the first field assigned. The field order does not
     * affect the call, which is built explicitly in invoke.
     */
    public LiveTvBodyContent(final List $items, final boolean $showHeader,
                             final Function0 onAction, final Map $labels, final long $startTimeMillis,
                             final long $endTimeMillis, final boolean $isLive, final LiveTvEmptyState $uiState,
                             final Set $selectedIds, final boolean $isLoading, final FocusRequester $focusRequester,
                             final Function1 onFocusChange, final Function1 onSelect, final Function0 onPrimary, final Function0 onSecondary,
                             final int $$changed, final int $$changed1, final int i) {
        this.i = i;
        this.$items = $items;
        this.$showHeader = $showHeader;
        this.onAction = onAction;
        this.$labels = $labels;
        this.$startTimeMillis = $startTimeMillis;
        this.$endTimeMillis = $endTimeMillis;
        this.$isLive = $isLive;
        this.$uiState = $uiState;
        this.$selectedIds = $selectedIds;
        this.$isLoading = $isLoading;
        this.$focusRequester = $focusRequester;

        this.onFocusChange = onFocusChange;
        this.onSelect = onSelect;
        this.onPrimary = onPrimary;
        this.onSecondary = onSecondary;

        this.$$changed = $$changed;
        this.$$changed1 = $$changed1;
    }

    @Override
    public final Object invoke(final Object o, final Object o2) {
        final androidx.compose.runtime.n_2 composer = (androidx.compose.runtime.n_2)o;
        switch (this.i) {
            case 0:
                ((Integer)o2).intValue();
                // Sets bit 0x1 before conversion. For example, $$changed 6 becomes 7, while 7
                // stays 7.
                final int updateChangedFlags = androidx.compose.runtime.b_2.D(this.$$changed | 0x1);
                final int updateChangedFlags2 = androidx.compose.runtime.b_2.D(this.$$changed1);
                LiveTvComposables.GuideContent(this.$items, this.$showHeader, this.onAction, this.$labels,
                        this.$startTimeMillis, this.$endTimeMillis, this.$isLive, this.$uiState, this.$selectedIds,
                        this.$isLoading, this.$focusRequester, this.onFocusChange, this.onSelect, this.onPrimary,
                        this.onSecondary, composer, updateChangedFlags, updateChangedFlags2);
                return Unit.INSTANCE;
            // Reached for any i other than 0, and repeats case 0 exactly.
            default:
                ((Integer)o2).intValue();
                final int updateChangedFlags3 = androidx.compose.runtime.b_2.D(this.$$changed | 0x1);
                final int updateChangedFlags4 = androidx.compose.runtime.b_2.D(this.$$changed1);
                LiveTvComposables.GuideContent(this.$items, this.$showHeader, this.onAction, this.$labels,
                        this.$startTimeMillis, this.$endTimeMillis, this.$isLive, this.$uiState, this.$selectedIds,
                        this.$isLoading, this.$focusRequester, this.onFocusChange, this.onSelect, this.onPrimary,
                        this.onSecondary, composer, updateChangedFlags3, updateChangedFlags4);
                return Unit.INSTANCE;
        }
    }
}
