/*
 * Emits a home body made of three layers in this order: content handed to B0.g_2.c, a gradient
 * strip placed with c_2.r, and a tint over fillMaxSize that appears only while alphaState is above
 * zero. AppColors values set the padding, row spacing and the gradient's end color. Most captured
 * data, focus requesters, state holders and callbacks are not used here directly. They are packed
 * into a HomeLazyColumnContent that is kept across passes and given to B0.g_2.c as its content.
 * The whole body is skipped when the condition checked at the top of invoke holds.
 */
package com.syteto.tv.ui.home;

import androidx.compose.foundation.layout.FillElement;
import androidx.compose.runtime.r1_2;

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

public final class HomeScreenContent2 implements Function2 {
    public final AppColors sectionStyle;
    public final boolean expanded;
    public final androidx.compose.foundation.lazy.L_2 listState;
    public final androidx.compose.ui.focus.C_2 focusRequester;
    public final List items;
    public final LiveEventCard sectionData;
    public final Function2 headerContent;
    public final Function0 onRefresh;
    public final androidx.compose.ui.focus.C_2 firstFocusRequester;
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
    public final androidx.compose.runtime.p0_2 expandedState;
    public final androidx.compose.ui.focus.C_2 lastFocused;
    public final androidx.compose.runtime.p0_2 pendingFocus;
    public final Function1 onRowFocus;
    public final Function1 onCardClick;
    public final androidx.compose.ui.focus.C_2 rowFocus;
    public final androidx.compose.runtime.p0_2 scrollOffset;
    public final androidx.compose.runtime.p0_2 loading;
    public final androidx.compose.runtime.p0_2 visible;
    public final androidx.compose.runtime.p0_2 progress;
    public final androidx.compose.runtime.p0_2 dismissed;
    /**
     * Read on every pass that is not skipped. A value above 0 adds the tint layer, so it must hold
     * a Number.
     */
    public final r1_2 alphaState;

    public HomeScreenContent2(AppColors sectionStyle, boolean expanded, androidx.compose.foundation.lazy.L_2 listState,
            androidx.compose.ui.focus.C_2 focusRequester, List items, LiveEventCard sectionData,
            Function2 headerContent, Function0 onRefresh, androidx.compose.ui.focus.C_2 firstFocusRequester,
            Function1 onItemClick, NavDestination currentTab, HomeItem selectedItem, Function0 onLoadMore,
            Function1 onItemFocus, Function1 onSectionSelect, Function1 onSettings, List rowKeys, ContentKind scope,
            String title, boolean showBanner, androidx.compose.runtime.p0_2 expandedState,
            androidx.compose.ui.focus.C_2 lastFocused, androidx.compose.runtime.p0_2 pendingFocus,
            Function1 onRowFocus, Function1 onCardClick, androidx.compose.ui.focus.C_2 rowFocus,
            androidx.compose.runtime.p0_2 scrollOffset, androidx.compose.runtime.p0_2 loading,
            androidx.compose.runtime.p0_2 visible, androidx.compose.runtime.p0_2 progress,
            androidx.compose.runtime.p0_2 dismissed, r1_2 alphaState) {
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
        androidx.compose.runtime.n_2 composer = (androidx.compose.runtime.n_2) composerArg;
        androidx.compose.runtime.u_2 skippingComposer;
        // When the low two bits of changedArg equal 2 and C() on the composer returns true, only
        // S() runs and none of the layers is emitted. Any other bit pattern, such as 0 or 3, takes
        // the full path.
        if ((((Number) changedArg).intValue() & 3) == 2
                && (skippingComposer = (androidx.compose.runtime.u_2) composer).C()) {
            skippingComposer.S();
        } else {
            androidx.compose.ui.p_2 modifier = androidx.compose.ui.p_2.a;
            FillElement fillMaxSize = androidx.compose.foundation.layout.r0_2.c;
            AppColors style = sectionStyle;
            float bottomInset = style.bottomInset;
            boolean expanded = this.expanded;
            // The fourth value is bottomInset plus 20 when expanded, or plus 12 otherwise. For
            // example, a bottomInset of 24 gives 44 or 36. The other three values are 0.
            androidx.compose.foundation.layout.i0_2 contentPadding = androidx.compose.foundation.layout.b_2.c(0.0F,
                    0.0F, 0.0F, bottomInset + (expanded ? 20 : 12), 7);
            androidx.compose.foundation.layout.q0_2 topArrangement = androidx.compose.foundation.layout.k_2.a;
            androidx.compose.foundation.layout.f_2 rowArrangement = androidx.compose.foundation.layout.k_2
                    .g(style.rowSpacing);
            androidx.compose.runtime.u_2 composerImpl = (androidx.compose.runtime.u_2) composer;
            composerImpl.Y(-1570876460);
            // The non-short-circuit | makes every call in the chain run on each pass, even after
            // one has already returned true; || would skip the remaining calls. rowFocus,
            // scrollOffset, loading, visible, progress and dismissed go into HomeLazyColumnContent
            // but are not in this chain, so a change to one of them alone keeps the earlier
            // instance.
            boolean changed = composerImpl.h(expanded) | composerImpl.g(focusRequester) | composerImpl.i(items)
                    | composerImpl.i(sectionData) | composerImpl.g(headerContent) | composerImpl.g(onRefresh)
                    | composerImpl.g(firstFocusRequester) | composerImpl.g(onItemClick) | composerImpl.i(currentTab)
                    | composerImpl.g(selectedItem) | composerImpl.g(onLoadMore) | composerImpl.g(onItemFocus)
                    | composerImpl.g(onSectionSelect) | composerImpl.g(onSettings) | composerImpl.i(rowKeys)
                    | composerImpl.g(scope) | composerImpl.g(title) | composerImpl.h(showBanner)
                    | composerImpl.g(expandedState) | composerImpl.g(lastFocused) | composerImpl.g(pendingFocus)
                    | composerImpl.g(onRowFocus) | composerImpl.g(onCardClick);
            Object remembered = composerImpl.M();
            // A new HomeLazyColumnContent is built and passed to j0 when the chain reported a
            // change or M() returned m_2.a. Otherwise the object returned by M() is reused as the
            // list content.
            if (changed || remembered == androidx.compose.runtime.m_2.a) {
                remembered = new HomeLazyColumnContent(this.expanded, currentTab, items, focusRequester, sectionData,
                        headerContent, onRefresh, rowFocus, firstFocusRequester, onItemClick, selectedItem,
                        onLoadMore, onItemFocus, onSectionSelect, onSettings, rowKeys, scrollOffset, loading,
                        visible, progress, dismissed, scope, title, showBanner, lastFocused, expandedState,
                        pendingFocus, onRowFocus, onCardClick);
                composerImpl.j0(remembered);
            }
            Function1 listContent = (Function1) remembered;
            // Everything from the change chain through j0 sits between Y(-1570876460) and this
            // p(false) call.
            composerImpl.p(false);
            androidx.compose.foundation.lazy.L_2 listState = this.listState;
            Pair[] gradientStops = new Pair[2];
            // fillMaxSize, listState, the computed padding, rowArrangement and the cached
            // listContent all meet here. This call comes before the strip and the tint, so both
            // are emitted after it.
            B0.g_2.c(fillMaxSize, listState, contentPadding, false, rowArrangement, null, null, false, null,
                    listContent, composerImpl, 6, 488);
            // Fade the bottom edge of the list into the background colour.
            androidx.compose.ui.j_2 bottomAlignment = androidx.compose.ui.c_2.r;
            // The strip starts from the plain modifier rather than fillMaxSize. Its size comes
            // only from r0_2.d with 1.0 and r0_2.f with 56, applied after the c_2.r alignment.
            androidx.compose.ui.s scrimModifier = androidx.compose.foundation.layout.r0_2.f(
                    androidx.compose.foundation.layout.r0_2.d(
                            androidx.compose.foundation.layout.x_2.a.a(modifier, bottomAlignment), 1.0F),
                    56);
            Float startFraction = 0.0F;
            long transparent = androidx.compose.ui.graphics.s.f;
            androidx.compose.ui.graphics.s startColor = new androidx.compose.ui.graphics.s(transparent);
            // Stop 0 takes the color in s.f and stop 1 takes style.background, so the gradient's
            // end color follows the theme passed in as sectionStyle.
            gradientStops[0] = new Pair(startFraction, startColor);
            Float endFraction = 1.0F;
            long background = style.background;
            androidx.compose.ui.graphics.s endColor = new androidx.compose.ui.graphics.s(background);
            gradientStops[1] = new Pair(endFraction, endColor);
            androidx.compose.foundation.layout.r_2.a(androidx.compose.foundation.s.f(scrimModifier,
                    androidx.compose.foundation.gestures.D0_2.u(gradientStops), null, 6), composerImpl, 0);
            // Dim the whole screen while the overlay alpha is above zero.
            r1_2 alpha = alphaState;
            // Values of 0 or below emit nothing. For example, 0.4 emits a fillMaxSize layer whose
            // color comes from s.c(0.4, s.b), and the state is read a second time to build that
            // color.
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
