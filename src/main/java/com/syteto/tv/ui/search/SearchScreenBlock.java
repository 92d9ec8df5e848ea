/*
 * Keeps the view state and twelve callbacks of one SearchScreenKt.SearchContent call and replays
 * it on each invocation with the supplied Composer. The callbacks are forwarded positionally, so
 * their stored order is their call order.
 */
package com.syteto.tv.ui.search;

import androidx.compose.runtime.Composer;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class SearchScreenBlock implements Function2 {
    public final int changed;
    public final Function0 onBack;
    public final Function0 onClear;
    public final Function0 onDismiss;
    public final Function1 onFocus;
    public final Function1 onItemClick;
    public final Function1 onKey;
    public final Function1 onSearch;
    public final Function0 onRetry;
    public final Function1 onSelect;
    public final Function1 onSuggestion;
    public final Function1 onTextChange;
    public final Function1 onVoice;
    public final SearchUiState viewModel;

    /**
     * Parameter and field names differ: searchVmAction fills onSearch, closeKeyboardKeys onKey,
     * submitMicInput onDismiss, forceAskAction onSuggestion, hasFocusedBoolAction onVoice,
     * clearActiveAction onRetry and searchFocusedSetter onTextChange. The last int becomes
     * changed.
     */
    public SearchScreenBlock(SearchUiState searchUiState, Function1 searchVmAction, Function0 unitAction, Function0 unitAction2, Function1 selectedIdxSetter, Function1 closeKeyboardKeys, Function1 unitAction3, Function0 submitMicInput, Function1 forceAskAction, Function1 hasFocusedBoolAction, Function1 unitAction4, Function0 clearActiveAction, Function1 searchFocusedSetter, int changed, int i3) {
        this.viewModel = searchUiState;
        this.onSearch = searchVmAction;
        this.onBack = unitAction;
        this.onClear = unitAction2;
        this.onSelect = selectedIdxSetter;
        this.onKey = closeKeyboardKeys;
        this.onFocus = unitAction3;
        this.onDismiss = submitMicInput;
        this.onSuggestion = forceAskAction;
        this.onVoice = hasFocusedBoolAction;
        this.onItemClick = unitAction4;
        this.onRetry = clearActiveAction;
        this.onTextChange = searchFocusedSetter;
        this.changed = i3;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        Composer composer = (Composer) p1;
        ((Integer) p2).intValue();
        // The first flags value always comes from the fixed 1 and the second from the stored
        // changed. Each passes through updateChangedFlags.
        int iUpdateChangedFlags = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(1);
        int i = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.changed);
        Function0 unitAction = this.onRetry;
        Function1 oneArgAction = this.onTextChange;
        // The callbacks reach SearchContent in constructor order. Swapping two constructor
        // arguments of the same type still compiles but wires up the wrong handler.
        SearchScreenKt.SearchContent(this.viewModel, this.onSearch, this.onBack, this.onClear, this.onSelect, this.onKey, this.onFocus, this.onDismiss, this.onSuggestion, this.onVoice, this.onItemClick, unitAction, oneArgAction, composer, iUpdateChangedFlags, i);
        return Unit.INSTANCE;
    }
}
