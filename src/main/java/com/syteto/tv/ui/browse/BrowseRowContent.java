package com.syteto.tv.ui.browse;

import java.util.List;
import app.theme.AppColors;

public final class BrowseRowContent implements kotlin.jvm.functions.Function2 {
    public final androidx.compose.ui.focus.FocusRequester $focusTarget;
    public final androidx.compose.ui.focus.FocusRequester $selectedFocus;
    public final androidx.compose.foundation.lazy.L_2 listState;
    public final AppColors theme;
    public final float $spacing$inlined;
    public final List items;
    public final BrowseRowModel rowModel;
    public final kotlin.jvm.functions.Function1 itemHandler;
    public final BrowseRowOptions rowOptions;
    public final int rowIndex;
    public final androidx.compose.ui.focus.FocusRequester itemFocus;
    public final kotlin.jvm.functions.Function1 focusHandler;
    public final int focusIndex;
    public final kotlin.jvm.functions.Function0 loadMore;
    public final float $rail$inlined;
    public final kotlin.jvm.functions.Function0 onBack;

    public BrowseRowContent(androidx.compose.ui.focus.FocusRequester focusTarget, androidx.compose.ui.focus.FocusRequester selectedFocus,
            androidx.compose.foundation.lazy.L_2 listState, AppColors theme, float spacing, List items,
            BrowseRowModel rowModel, kotlin.jvm.functions.Function1 itemHandler, BrowseRowOptions rowOptions, int rowIndex,
            androidx.compose.ui.focus.FocusRequester itemFocus, kotlin.jvm.functions.Function1 focusHandler, int focusIndex, kotlin.jvm.functions.Function0 loadMore,
            float rail, kotlin.jvm.functions.Function0 onBack) {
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

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) composerArg;
        androidx.compose.runtime.Composer skippingComposer;
        // When the low two bits of changedArg equal 2 and the composer allows skipping, the whole
        // row is skipped and nothing below runs.
        if ((((Number) changedArg).intValue() & 3) == 2
                && (skippingComposer = (androidx.compose.runtime.Composer) composer).C()) {
            skippingComposer.S();
        } else {
            androidx.compose.ui.Modifier keyModifier = androidx.compose.ui.Modifier.Companion;
            androidx.compose.ui.focus.FocusRequester focusTarget = this.$focusTarget;
            // The focus target is attached only when one is supplied. With null, the empty base
            // modifier is used as it is.
            androidx.compose.ui.Modifier focusModifier = focusTarget != null
                    ? androidx.compose.ui.focus.c_2.l(keyModifier, focusTarget) : keyModifier;
            androidx.compose.runtime.Composer composerImpl = (androidx.compose.runtime.Composer) composer;
            // Each Y call opens a group that must be closed by a matching p(false), in reverse
            // order. This outer group is opened even when selectedFocus is null and closed at 522.
            // The inner one opened at 511 closes at 519.
            composerImpl.startReplaceGroup(-914604663);
            androidx.compose.runtime.h0_2 empty = androidx.compose.runtime.Composer.Companion.getEmpty();
            androidx.compose.ui.focus.FocusRequester selectedFocus = this.$selectedFocus;
            if (selectedFocus != null) {
                composerImpl.startReplaceGroup(-914603158);
                boolean keyChanged = composerImpl.changed(androidx.compose.foundation.layout.F_2.a) | composerImpl.changed(selectedFocus);
                Object keyHandler = composerImpl.rememberedValue();
                // The key handler is remembered across recompositions. It is rebuilt only when
                // F_2.a or selectedFocus changes, or on the first pass.
                if (keyChanged || keyHandler == empty) {
                    keyHandler = new KeyEventHandler(selectedFocus, 0);
                    composerImpl.updateRememberedValue(keyHandler);
                }
                kotlin.jvm.functions.Function1 onKey = (kotlin.jvm.functions.Function1) keyHandler;
                composerImpl.endReplaceGroup();
                keyModifier = androidx.compose.ui.input.key.a_2.b(keyModifier, onKey);
            }
            composerImpl.endReplaceGroup();
            // focusModifier was built from the base before the key handler was added. Chaining the
            // two therefore attaches the key handler once, after the focus target.
            androidx.compose.ui.Modifier combinedModifier = focusModifier.c(keyModifier);
            AppColors theme = this.theme;
            androidx.compose.foundation.lazy.L_2 listState = this.listState;
            float spacing = this.$spacing$inlined;
            androidx.compose.ui.Modifier railModifier = com.syteto.tv.ui.components.ComponentModifiers.railScroll(
                    combinedModifier, listState, theme.scrollPadding, spacing, 0.0F, 8);
            // The vertical padding is fixed at 16, and the horizontal padding follows spacing.
            // With spacing 24, the row is padded 24, 16, 24, 16.
            float verticalPadding = 16;
            float horizontalPadding = this.$spacing$inlined;
            androidx.compose.foundation.layout.i0_2 contentPadding = new androidx.compose.foundation.layout.i0_2(
                    horizontalPadding, verticalPadding, horizontalPadding, verticalPadding);
            androidx.compose.foundation.layout.q0_2 defaultArrangement = androidx.compose.foundation.layout.k_2.a;
            androidx.compose.foundation.layout.f_2 arrangement = androidx.compose.foundation.layout.k_2.g(theme.itemSpacing);
            composerImpl.startReplaceGroup(-914575182);
            boolean itemsChanged = composerImpl.changedInstance(items);
            BrowseRowModel rowModel = this.rowModel;
            // Every input captured by BrowseRowItems must appear in this check. If one is left
            // out, the remembered content keeps its old value after that input changes.
            boolean changed = itemsChanged | composerImpl.changed(rowModel) | composerImpl.changed(this.itemHandler)
                    | composerImpl.changed(rowOptions) | composerImpl.changed(this.rowIndex) | composerImpl.changed(this.itemFocus)
                    | composerImpl.changed(this.focusHandler) | composerImpl.changed(focusIndex) | composerImpl.changed(this.loadMore)
                    | composerImpl.changed(this.$rail$inlined) | composerImpl.changed(this.onBack);
            Object rowContent = composerImpl.rememberedValue();
            // The row content is rebuilt only on a change or on the first composition. Otherwise
            // the stored instance is reused.
            if (changed || rowContent == empty) {
                int focusIndex = this.focusIndex;
                kotlin.jvm.functions.Function0 loadMore = this.loadMore;
                List items = this.items;
                kotlin.jvm.functions.Function0 onBack = this.onBack;
                BrowseRowOptions rowOptions = this.rowOptions;
                int rowIndex = this.rowIndex;
                androidx.compose.ui.focus.FocusRequester itemFocus = this.itemFocus;
                kotlin.jvm.functions.Function1 focusHandler = this.focusHandler;
                float rail = this.$rail$inlined;
                kotlin.jvm.functions.Function1 itemHandler = this.itemHandler;
                rowContent = new BrowseRowItems(items, onBack, rowModel, rowOptions, rowIndex, itemFocus, focusHandler,
                        focusIndex, loadMore, rail, itemHandler);
                composerImpl.updateRememberedValue(rowContent);
            }
            kotlin.jvm.functions.Function1 content = (kotlin.jvm.functions.Function1) rowContent;
            composerImpl.endReplaceGroup();
            B0.g_2.d(railModifier, listState, contentPadding, false, arrangement, null, null, false, null, content,
                    composerImpl, 0, 488);
        }
        return kotlin.Unit.INSTANCE;
    }
}
