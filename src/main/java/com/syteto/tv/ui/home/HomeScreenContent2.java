package com.syteto.tv.ui.home;

import androidx.compose.foundation.layout.FillElement;
import androidx.compose.runtime.State;

import com.syteto.tv.data.HomeItem;
import com.syteto.tv.data.LiveEventCard;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import app.theme.AppColors;
import app.theme.ContentKind;

import java.util.List;

/**
 * Holds the home screen's state and callbacks and lays them out when invoked: the scrolling list,
 * then a bottom fade, then an optional dim layer. invoke always returns Unit.
 */
public final class HomeScreenContent2 implements Function2 {
    public final AppColors sectionStyle;
    public final boolean expanded;
    public final androidx.compose.foundation.lazy.LazyListState listState;
    public final androidx.compose.ui.focus.FocusRequester focusRequester;
    public final List items;
    public final LiveEventCard sectionData;
    public final Function2 headerContent;
    public final Function0 onRefresh;
    public final androidx.compose.ui.focus.FocusRequester firstFocusRequester;
    public final Function1 onItemClick;
    public final NavDestination currentTab;
    public final HomeItem selectedItem;
    public final Function0 onLoadMore;
    public final Function1 onItemFocus;
    public final Function1 onSectionSelect;
    public final Function1 onSettings;
    public final List rowKeys;
    public final ContentKind scope;
    public final String title;
    public final boolean showBanner;
    public final androidx.compose.runtime.MutableState expandedState;
    public final androidx.compose.ui.focus.FocusRequester lastFocused;
    public final androidx.compose.runtime.MutableState pendingFocus;
    public final Function1 onRowFocus;
    public final Function1 onCardClick;
    public final androidx.compose.ui.focus.FocusRequester rowFocus;
    public final androidx.compose.runtime.MutableState scrollOffset;
    public final androidx.compose.runtime.MutableState loading;
    public final androidx.compose.runtime.MutableState visible;
    public final androidx.compose.runtime.MutableState progress;
    public final androidx.compose.runtime.MutableState dismissed;
    public final State alphaState;

    /**
     * Takes 32 positional arguments. Long runs share a type (Function1, p0_2, C_2), so two swapped
     * arguments still compile but send state or callbacks to the wrong field.
     */
    public HomeScreenContent2(AppColors sectionStyle, boolean expanded, androidx.compose.foundation.lazy.LazyListState listState,
            androidx.compose.ui.focus.FocusRequester focusRequester, List items, LiveEventCard sectionData,
            Function2 headerContent, Function0 onRefresh, androidx.compose.ui.focus.FocusRequester firstFocusRequester,
            Function1 onItemClick, NavDestination currentTab, HomeItem selectedItem, Function0 onLoadMore,
            Function1 onItemFocus, Function1 onSectionSelect, Function1 onSettings, List rowKeys, ContentKind scope,
            String title, boolean showBanner, androidx.compose.runtime.MutableState expandedState,
            androidx.compose.ui.focus.FocusRequester lastFocused, androidx.compose.runtime.MutableState pendingFocus,
            Function1 onRowFocus, Function1 onCardClick, androidx.compose.ui.focus.FocusRequester rowFocus,
            androidx.compose.runtime.MutableState scrollOffset, androidx.compose.runtime.MutableState loading,
            androidx.compose.runtime.MutableState visible, androidx.compose.runtime.MutableState progress,
            androidx.compose.runtime.MutableState dismissed, State alphaState) {
        this.sectionStyle = sectionStyle;
        this.expanded = expanded;
        this.listState = listState;
        this.focusRequester = focusRequester;
        this.items = items;
        this.sectionData = sectionData;
        this.headerContent = headerContent;
        this.onRefresh = onRefresh;
        this.firstFocusRequester = firstFocusRequester;
        this.onItemClick = onItemClick;
        this.currentTab = currentTab;
        this.selectedItem = selectedItem;
        this.onLoadMore = onLoadMore;
        this.onItemFocus = onItemFocus;
        this.onSectionSelect = onSectionSelect;
        this.onSettings = onSettings;
        this.rowKeys = rowKeys;
        this.scope = scope;
        this.title = title;
        this.showBanner = showBanner;
        this.expandedState = expandedState;
        this.lastFocused = lastFocused;
        this.pendingFocus = pendingFocus;
        this.onRowFocus = onRowFocus;
        this.onCardClick = onCardClick;
        this.rowFocus = rowFocus;
        this.scrollOffset = scrollOffset;
        this.loading = loading;
        this.visible = visible;
        this.progress = progress;
        this.dismissed = dismissed;
        this.alphaState = alphaState;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) composerArg;
        androidx.compose.runtime.Composer skippingComposer;
        // The body is skipped only when the low two bits of changedArg equal 2 and the composer
        // check returns true. In every other case the full layout below runs.
        if ((((Number) changedArg).intValue() & 3) == 2
                && (skippingComposer = (androidx.compose.runtime.Composer) composer).C()) {
            skippingComposer.S();
        } else {
            androidx.compose.ui.p_2 modifier = androidx.compose.ui.Modifier.Companion;
            FillElement fillMaxSize = androidx.compose.foundation.layout.r0_2.c;
            AppColors style = sectionStyle;
            float bottomInset = style.bottomInset;
            boolean expanded = this.expanded;
            // The bottom padding is bottomInset plus 20 when expanded, or plus 12 otherwise. For
            // example, a bottomInset of 24 gives 44 or 36.
            androidx.compose.foundation.layout.i0_2 contentPadding = androidx.compose.foundation.layout.b_2.c(0.0F,
                    0.0F, 0.0F, bottomInset + (expanded ? 20 : 12), 7);
            androidx.compose.foundation.layout.q0_2 topArrangement = androidx.compose.foundation.layout.k_2.a;
            androidx.compose.foundation.layout.f_2 rowArrangement = androidx.compose.foundation.layout.k_2
                    .g(style.rowSpacing);
            androidx.compose.runtime.Composer composerImpl = (androidx.compose.runtime.Composer) composer;
            composerImpl.startReplaceGroup(-1570876460);
            // These checks decide whether the list content is rebuilt. A value passed to
            // HomeLazyColumnContent but not checked here (such as rowFocus, loading or progress)
            // keeps the instance captured at the last rebuild.
            boolean changed = composerImpl.changed(expanded) | composerImpl.changed(focusRequester) | composerImpl.changedInstance(items)
                    | composerImpl.changedInstance(sectionData) | composerImpl.changed(headerContent) | composerImpl.changed(onRefresh)
                    | composerImpl.changed(firstFocusRequester) | composerImpl.changed(onItemClick) | composerImpl.changedInstance(currentTab)
                    | composerImpl.changed(selectedItem) | composerImpl.changed(onLoadMore) | composerImpl.changed(onItemFocus)
                    | composerImpl.changed(onSectionSelect) | composerImpl.changed(onSettings) | composerImpl.changedInstance(rowKeys)
                    | composerImpl.changed(scope) | composerImpl.changed(title) | composerImpl.changed(showBanner)
                    | composerImpl.changed(expandedState) | composerImpl.changed(lastFocused) | composerImpl.changed(pendingFocus)
                    | composerImpl.changed(onRowFocus) | composerImpl.changed(onCardClick);
            Object remembered = composerImpl.rememberedValue();
            // The content is rebuilt when any check reports a change, or when the stored value is
            // the m_2.a marker. Otherwise the stored Function1 is reused as is.
            if (changed || remembered == androidx.compose.runtime.Composer.Companion.getEmpty()) {
                // The arguments follow HomeLazyColumnContent's own parameter order, not this
                // class's field order, so match them by name when editing.
                remembered = new HomeLazyColumnContent(this.expanded, currentTab, items, focusRequester, sectionData,
                        headerContent, onRefresh, rowFocus, firstFocusRequester, onItemClick, selectedItem,
                        onLoadMore, onItemFocus, onSectionSelect, onSettings, rowKeys, scrollOffset, loading,
                        visible, progress, dismissed, scope, title, showBanner, lastFocused, expandedState,
                        pendingFocus, onRowFocus, onCardClick);
                composerImpl.updateRememberedValue(remembered);
            }
            Function1 listContent = (Function1) remembered;
            composerImpl.endReplaceGroup();
            androidx.compose.foundation.lazy.LazyListState listState = this.listState;
            // This array is allocated before the list call but filled only further down, just
            // before the gradient is built.
            Pair[] gradientStops = new Pair[2];
            B0.g_2.c(fillMaxSize, listState, contentPadding, false, rowArrangement, null, null, false, null,
                    listContent, composerImpl, 6, 488);
            // Fade the bottom edge of the list into the background colour.
            androidx.compose.ui.j_2 bottomAlignment = androidx.compose.ui.c_2.r;
            androidx.compose.ui.Modifier scrimModifier = androidx.compose.foundation.layout.r0_2.f(
                    androidx.compose.foundation.layout.r0_2.d(
                            androidx.compose.foundation.layout.x_2.a.a(modifier, bottomAlignment), 1.0F),
                    56);
            // Stop 0 is transparent and stop 1 is style.background, so the fade reaches the screen
            // colour exactly at the bottom edge. Keep the fractions in ascending order.
            Float startFraction = 0.0F;
            long transparent = androidx.compose.ui.graphics.s.f;
            androidx.compose.ui.graphics.s startColor = new androidx.compose.ui.graphics.s(transparent);
            gradientStops[0] = new Pair(startFraction, startColor);
            Float endFraction = 1.0F;
            long background = style.background;
            androidx.compose.ui.graphics.s endColor = new androidx.compose.ui.graphics.s(background);
            gradientStops[1] = new Pair(endFraction, endColor);
            androidx.compose.foundation.layout.r_2.a(androidx.compose.foundation.s.f(scrimModifier,
                    androidx.compose.foundation.gestures.D0_2.u(gradientStops), null, 6), composerImpl, 0);
            // Dim the whole screen while the overlay alpha is above zero.
            State alpha = alphaState;
            // At zero or below, nothing is emitted. Above zero, the value is read again and used
            // as the alpha of the black fill.
            if (((Number) alpha.getValue()).floatValue() > 0.0F) {
                long black = androidx.compose.ui.graphics.s.b;
                androidx.compose.foundation.layout.r_2.a(androidx.compose.foundation.s.g(fillMaxSize,
                        androidx.compose.ui.graphics.s.c(((Number) alpha.getValue()).floatValue(), black),
                        androidx.compose.ui.graphics.z_2.a), composerImpl, 0);
            }
        }
        return Unit.INSTANCE;
    }
}
