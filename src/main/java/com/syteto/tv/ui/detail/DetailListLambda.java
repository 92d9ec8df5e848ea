/*
 * Wraps the RelatedRow composable as a two-argument function. It captures the item list, selection
 * callback, scroll state, coroutine scope and focus requester that RelatedRow needs. invoke casts
 * its first argument to a Compose Composer and requires an Integer second argument. It then calls
 * RelatedRow with flags that the Compose updateChangedFlags helper derives from the fixed value
 * 24577.
 */
package com.syteto.tv.ui.detail;

import androidx.compose.foundation.ScrollState;

import java.util.List;

public final class DetailListLambda implements kotlin.jvm.functions.Function2 {
    public final int caseIndex;
    public final List items;
    public final kotlin.jvm.functions.Function1 onSelect;
    public final ScrollState state;
    public final kotlinx.coroutines.CoroutineScope scope;
    public final androidx.compose.ui.focus.FocusRequester focusRequester;

    @Override
    public final Object invoke(Object obj, Object obj2) {
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) obj;
        ((Integer) obj2).getClass();
        // The flags come from a constant, not from the caller's Integer, so every call passes the
        // same value.
        int iChangedFlags = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(24577);
        // Either caseIndex value leads to the same RelatedRow call with the same arguments.
        switch (this.caseIndex) {
            case 0:
                DetailScreenKt.RelatedRow(this.items, this.onSelect, this.state, this.scope, this.focusRequester, composer, iChangedFlags);
                return kotlin.Unit.INSTANCE;
            default:
                DetailScreenKt.RelatedRow(this.items, this.onSelect, this.state, this.scope, this.focusRequester, composer, iChangedFlags);
                return kotlin.Unit.INSTANCE;
        }
    }

    /**
     * caseIndex is stored as given, and no value of it changes what invoke draws.
     */
    public DetailListLambda(List items, kotlin.jvm.functions.Function1 onSelect, ScrollState state, kotlinx.coroutines.CoroutineScope scope, androidx.compose.ui.focus.FocusRequester focusRequester, int i, int caseIndex) {
        this.caseIndex = caseIndex;
        this.items = items;
        this.onSelect = onSelect;
        this.state = state;
        this.scope = scope;
        this.focusRequester = focusRequester;
    }
}
