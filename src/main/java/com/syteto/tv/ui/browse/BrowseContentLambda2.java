/*
 * Wraps a fixed set of fifteen captured arguments so they can be handed over later as one
 * two-argument object. When invoked with an n_2 and an Integer, it forwards the captured values in
 * field declaration order to BrowseRails2.BrowseContent. It also passes two ints, each computed
 * through b_2.D on every call. The caller's Integer is only type-checked and never reaches the
 * callee.
 */
package com.syteto.tv.ui.browse;

import com.syteto.tv.ui.navigation.CatalogueItemCursor;
import java.util.List;

public final class BrowseContentLambda2 implements G3.e_2 {
    public final String $subtitle;
    public final List $enabled;
    public final boolean $onSelect;
    public final boolean $focusRequester;
    public final String $title;
    public final boolean $modifier;
    public final G3.a_2 $onSelect$delegate;
    public final androidx.compose.ui.focus.C_2 $items;
    public final androidx.compose.foundation.lazy.grid.V_2 $isLoading;
    public final CatalogueItemCursor $gridState;
    public final androidx.compose.ui.focus.C_2 $showHeader;
    public final G3.c_2 $onItemClick;
    public final G3.a_2 $onLoadMore;
    public final G3.c_2 $onItemFocus;
    public final G3.a_2 $onRetry;
    /**
     * Taken from the constructor's last int parameter; it is the only caller-supplied flag value
     * that reaches BrowseContent.
     */
    public final int $changedDefault;

    /**
     * Each parameter lands in the field at the same position. The field names, not the parameter
     * names, decide which BrowseContent slot a value reaches.
     */
    public BrowseContentLambda2(String str, List list, boolean z, boolean z2, String str2, boolean z3, G3.a_2 function0, androidx.compose.ui.focus.C_2 c_2, androidx.compose.foundation.lazy.grid.V_2 v_2, CatalogueItemCursor catalogueItemCursor, androidx.compose.ui.focus.C_2 c_22, G3.c_2 function1, G3.a_2 function02, G3.c_2 function12, G3.a_2 function03, int i, int i2) {
        this.$subtitle = str;
        this.$enabled = list;
        this.$onSelect = z;
        this.$focusRequester = z2;
        this.$title = str2;
        this.$modifier = z3;
        this.$onSelect$delegate = function0;
        this.$items = c_2;
        this.$isLoading = v_2;
        this.$gridState = catalogueItemCursor;
        this.$showHeader = c_22;
        this.$onItemClick = function1;
        this.$onLoadMore = function02;
        this.$onItemFocus = function12;
        this.$onRetry = function03;
        this.$changedDefault = i2;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // The first argument must be an n_2, or the cast throws ClassCastException before anything
        // is forwarded.
        androidx.compose.runtime.n_2 n_2Var = (androidx.compose.runtime.n_2) obj;
        ((Integer) obj2).getClass();
        // The changed flags are a fixed mask, not the caller's value
        int changed = androidx.compose.runtime.b_2.D(12582913);
        int changedDefault = androidx.compose.runtime.b_2.D(this.$changedDefault);
        // The order is the fifteen fields, then n_2Var, then the fixed-mask value, then the value
        // derived from $changedDefault.
        BrowseRails2.BrowseContent(this.$subtitle, this.$enabled, this.$onSelect, this.$focusRequester, this.$title, this.$modifier, this.$onSelect$delegate, this.$items, this.$isLoading, this.$gridState, this.$showHeader, this.$onItemClick, this.$onLoadMore, this.$onItemFocus, this.$onRetry, n_2Var, changed, changedDefault);
        // Returns the shared v3.w_2.a whatever BrowseContent did; callers get no result from the
        // call.
        return v3.w_2.a;
    }
}
