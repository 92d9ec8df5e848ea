/*
 * Builds one horizontal browse row from captured row data when invoked with a composer. Unless the
 * changed flags' low two bits equal 2 and the composer's C() is true, it chains a focus modifier
 * for $focusTarget with a key handler for $selectedFocus and wraps them in
 * ComponentModifiers.railScroll. It then passes padding, item spacing, the list state and a
 * BrowseRowItems content callback to B0.g_2.d. The key handler and BrowseRowItems are each read
 * back through M and rebuilt and handed to j0 only when a check on their inputs is true or M
 * returns the m_2.a marker. Each Y call is closed by one p(false).
 */
package com.syteto.tv.ui.browse;

import java.util.List;
import app.theme.AppColors;

public final class BrowseRowContent implements G3.e_2 {
    /**
     * Optional; when null no c_2.l wrapper is added to the row.
     */
    public final androidx.compose.ui.focus.C_2 $focusTarget;
    /**
     * Optional; when non-null it becomes the handle of a kind 0 KeyEventHandler attached to the
     * row.
     */
    public final androidx.compose.ui.focus.C_2 $selectedFocus;
    public final androidx.compose.foundation.lazy.L_2 listState;
    public final AppColors theme;
    /**
     * Used both as railScroll's spacing argument and as the row's left and right content padding.
     */
    public final float $spacing$inlined;
    public final List items;
    public final BrowseRowModel rowModel;
    public final G3.c_2 itemHandler;
    public final BrowseRowOptions rowOptions;
    public final int rowIndex;
    public final androidx.compose.ui.focus.C_2 itemFocus;
    public final G3.c_2 focusHandler;
    public final int focusIndex;
    public final G3.a_2 loadMore;
    public final float $rail$inlined;
    public final G3.a_2 onBack;

    public BrowseRowContent(androidx.compose.ui.focus.C_2 focusTarget, androidx.compose.ui.focus.C_2 selectedFocus,
            androidx.compose.foundation.lazy.L_2 listState, AppColors theme, float spacing, List items,
            BrowseRowModel rowModel, G3.c_2 itemHandler, BrowseRowOptions rowOptions, int rowIndex,
            androidx.compose.ui.focus.C_2 itemFocus, G3.c_2 focusHandler, int focusIndex, G3.a_2 loadMore,
            float rail, G3.a_2 onBack) {
        this.$focusTarget = focusTarget;
        this.$selectedFocus = selectedFocus;
        this.listState = listState;
        this.theme = theme;
        this.$spacing$inlined = spacing;
        this.items = items;
        this.rowModel = rowModel;
        this.itemHandler = itemHandler;
        this.rowOptions = rowOptions;
        this.rowIndex = rowIndex;
        this.itemFocus = itemFocus;
        this.focusHandler = focusHandler;
        this.focusIndex = focusIndex;
        this.loadMore = loadMore;
        this.$rail$inlined = rail;
        this.onBack = onBack;
    }

    /**
     * The second argument must be a Number, since its int value is tested; the first is cast to
     * n_2 and, on the skip test, to u_2.
     */
    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        androidx.compose.runtime.n_2 composer = (androidx.compose.runtime.n_2) composerArg;
        androidx.compose.runtime.u_2 skippingComposer;
        // Only bits 0 and 1 of changedArg are tested, and && means C() runs only when they equal
        // 2; e.g. 6 (binary 110) gives 2 and may skip via S(), while 3 never skips.
        if ((((Number) changedArg).intValue() & 3) == 2
                && (skippingComposer = (androidx.compose.runtime.u_2) composer).C()) {
            skippingComposer.S();
        } else {
            // keyModifier starts as the p_2.a base and may gain a key handler below; focusModifier
            // is derived now, from the bare base, before that happens.
            androidx.compose.ui.s keyModifier = androidx.compose.ui.p_2.a;
            androidx.compose.ui.focus.C_2 focusTarget = this.$focusTarget;
            androidx.compose.ui.s focusModifier = focusTarget != null
                    ? androidx.compose.ui.focus.c_2.l(keyModifier, focusTarget) : keyModifier;
            androidx.compose.runtime.u_2 composerImpl = (androidx.compose.runtime.u_2) composer;
            // Opens the outer group that the p(false) after the if block closes; the inner Y
            // inside the if has its own p(false), so both paths stay paired.
            composerImpl.Y(-914604663);
            androidx.compose.runtime.h0_2 empty = androidx.compose.runtime.m_2.a;
            androidx.compose.ui.focus.C_2 selectedFocus = this.$selectedFocus;
            if (selectedFocus != null) {
                composerImpl.Y(-914603158);
                // Non-short-circuit | makes both g checks run on every pass, for F_2.a and for the
                // selected handle.
                boolean keyChanged = composerImpl.g(androidx.compose.foundation.layout.F_2.a) | composerImpl.g(selectedFocus);
                Object keyHandler = composerImpl.M();
                // A new kind 0 KeyEventHandler is built only when a check flagged a change or M
                // returned the m_2.a marker; otherwise the earlier one is reused.
                if (keyChanged || keyHandler == empty) {
                    keyHandler = new KeyEventHandler(selectedFocus, 0);
                    composerImpl.j0(keyHandler);
                }
                G3.c_2 onKey = (G3.c_2) keyHandler;
                composerImpl.p(false);
                keyModifier = androidx.compose.ui.input.key.a_2.b(keyModifier, onKey);
            }
            composerImpl.p(false);
            // focusModifier is the receiver of c and keyModifier its argument, so a key handler is
            // never part of focusModifier itself.
            androidx.compose.ui.s combinedModifier = focusModifier.c(keyModifier);
            AppColors theme = this.theme;
            androidx.compose.foundation.lazy.L_2 listState = this.listState;
            float spacing = this.$spacing$inlined;
            androidx.compose.ui.s railModifier = com.syteto.tv.ui.components.ComponentModifiers.railScroll(
                    combinedModifier, listState, theme.scrollPadding, spacing, 0.0F, 8);
            // Vertical padding is fixed at 16 while horizontal padding follows spacing; e.g. a
            // spacing of 48 gives i0_2(48, 16, 48, 16).
            float verticalPadding = 16;
            float horizontalPadding = this.$spacing$inlined;
            androidx.compose.foundation.layout.i0_2 contentPadding = new androidx.compose.foundation.layout.i0_2(
                    horizontalPadding, verticalPadding, horizontalPadding, verticalPadding);
            androidx.compose.foundation.layout.q0_2 defaultArrangement = androidx.compose.foundation.layout.k_2.a;
            // Gap between items comes from theme.itemSpacing through k_2.g, not from
            // $spacing$inlined.
            androidx.compose.foundation.layout.f_2 arrangement = androidx.compose.foundation.layout.k_2.g(theme.itemSpacing);
            composerImpl.Y(-914575182);
            boolean itemsChanged = composerImpl.i(items);
            BrowseRowModel rowModel = this.rowModel;
            // Covers all eleven inputs BrowseRowItems takes: items via i, the two ints via e, the
            // rail float via d, the rest via g; | keeps every check running.
            boolean changed = itemsChanged | composerImpl.g(rowModel) | composerImpl.g(this.itemHandler)
                    | composerImpl.g(rowOptions) | composerImpl.e(this.rowIndex) | composerImpl.g(this.itemFocus)
                    | composerImpl.g(this.focusHandler) | composerImpl.e(focusIndex) | composerImpl.g(this.loadMore)
                    | composerImpl.d(this.$rail$inlined) | composerImpl.g(this.onBack);
            Object rowContent = composerImpl.M();
            // As with the key handler, a new BrowseRowItems is built only when a check flagged a
            // change or M returned the m_2.a marker.
            if (changed || rowContent == empty) {
                int focusIndex = this.focusIndex;
                G3.a_2 loadMore = this.loadMore;
                List items = this.items;
                G3.a_2 onBack = this.onBack;
                BrowseRowOptions rowOptions = this.rowOptions;
                int rowIndex = this.rowIndex;
                androidx.compose.ui.focus.C_2 itemFocus = this.itemFocus;
                G3.c_2 focusHandler = this.focusHandler;
                float rail = this.$rail$inlined;
                G3.c_2 itemHandler = this.itemHandler;
                // Constructor order differs from the check order above: items, onBack, rowModel,
                // rowOptions, rowIndex, itemFocus, focusHandler, focusIndex, loadMore, rail,
                // itemHandler.
                rowContent = new BrowseRowItems(items, onBack, rowModel, rowOptions, rowIndex, itemFocus, focusHandler,
                        focusIndex, loadMore, rail, itemHandler);
                composerImpl.j0(rowContent);
            }
            G3.c_2 content = (G3.c_2) rowContent;
            composerImpl.p(false);
            // Receives the rail modifier, list state, padding, arrangement and row content, with
            // false, nulls and the ints 0 and 488 in the remaining slots.
            B0.g_2.d(railModifier, listState, contentPadding, false, arrangement, null, null, false, null, content,
                    composerImpl, 0, 488);
        }
        return v3.w_2.a;
    }
}
