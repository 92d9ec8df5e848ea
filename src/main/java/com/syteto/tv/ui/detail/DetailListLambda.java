package com.syteto.tv.ui.detail;

import androidx.compose.foundation.Y0_2;

import java.util.List;

/**
 * Defers a RelatedRow call until a composer is supplied. All five captured values are forwarded
 * unchanged.
 */
public final class DetailListLambda implements functions.Function2 {
    public final int caseIndex;
    public final List items;
    public final functions.Function1 onSelect;
    public final Y0_2 state;
    public final kotlinx.coroutines.C_2 scope;
    public final androidx.compose.ui.focus.C_2 focusRequester;

    @Override
    public final Object invoke(Object obj, Object obj2) {
        androidx.compose.runtime.n_2 composer = (androidx.compose.runtime.n_2) obj;
        ((Integer) obj2).getClass();
        // The same value, 24577, is used for every caseIndex.
        int iChangedFlags = androidx.compose.runtime.b_2.D(24577);
        // Both branches make the identical call, so caseIndex does not change what is rendered.
        switch (this.caseIndex) {
            case 0:
                DetailScreenKt.RelatedRow(this.items, this.onSelect, this.state, this.scope, this.focusRequester, composer, iChangedFlags);
                return lang.Unit.INSTANCE;
            default:
                DetailScreenKt.RelatedRow(this.items, this.onSelect, this.state, this.scope, this.focusRequester, composer, iChangedFlags);
                return lang.Unit.INSTANCE;
        }
    }

    public DetailListLambda(List items, functions.Function1 onSelect, Y0_2 state, kotlinx.coroutines.C_2 scope, androidx.compose.ui.focus.C_2 focusRequester, int i, int caseIndex) {
        this.caseIndex = caseIndex;
        this.items = items;
        this.onSelect = onSelect;
        this.state = state;
        this.scope = scope;
        this.focusRequester = focusRequester;
    }
}
