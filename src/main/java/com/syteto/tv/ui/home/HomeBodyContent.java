/*
 * Captures the home screen's callbacks, a Profile, search state, a content slot and a header
 * switch, then replays them into HomeScreenKt.homeContent each time the composition invokes it
 * with a composer. Every value is fixed at construction and invoke only reads it, so repeated
 * calls pass identical arguments apart from the composer.
 */
package com.syteto.tv.ui.home;

import com.syteto.tv.data.Profile;
import com.syteto.tv.ui.search.SearchHandoff;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import app.theme.ContentKind;

/**
 * Fields follow the parameter order of HomeScreenKt.homeContent, which receives them in that order
 * with the composer and a flag value added at the end.
 */
public final class HomeBodyContent implements Function2 {
    public final Function0 onBack;
    public final ContentKind scope;
    public final Function0 onRetry;
    public final Function1 onFocus;
    public final Function1 onSelect;
    public final Function0 onPlay;
    public final Function0 onAdd;
    public final Function0 onInfo;
    public final Function0 onRemove;
    public final Profile source;
    public final Function0 onDismiss;
    public final Function0 onReload;
    public final Function1 onMove;
    public final Function1 onOpen;
    public final Function1 onCancel;
    public final boolean showHeader;
    public final Function2 content;
    public final Function1 onLongPress;
    public final SearchHandoff searchState;
    public final Function0 onClear;
    public final Function1 onChange;

    public HomeBodyContent(Function0 onBack, ContentKind scope, Function0 onRetry, Function1 onFocus,
            Function1 onSelect, Function0 onPlay, Function0 onAdd, Function0 onInfo, Function0 onRemove,
            Profile source, Function0 onDismiss, Function0 onReload, Function1 onMove, Function1 onOpen,
            Function1 onCancel, boolean showHeader, Function2 content, Function1 onLongPress,
            SearchHandoff searchState, Function0 onClear, Function1 onChange, int changed) {
        this.onBack = onBack;
        this.scope = scope;
        this.onRetry = onRetry;
        this.onFocus = onFocus;
        this.onSelect = onSelect;
        this.onPlay = onPlay;
        this.onAdd = onAdd;
        this.onInfo = onInfo;
        this.onRemove = onRemove;
        this.source = source;
        this.onDismiss = onDismiss;
        this.onReload = onReload;
        this.onMove = onMove;
        this.onOpen = onOpen;
        this.onCancel = onCancel;
        this.showHeader = showHeader;
        this.content = content;
        this.onLongPress = onLongPress;
        this.searchState = searchState;
        this.onClear = onClear;
        this.onChange = onChange;
    }

    /**
     * Uses nothing but the stored fields, so one instance can be invoked many times and each call
     * forwards the same values with the new composer.
     */
    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        androidx.compose.runtime.n_2 composer = (androidx.compose.runtime.n_2) composerArg;
        // The flag given to homeContent always comes from the fixed constant 1073741825 through
        // b_2.D. changedArg is never read, so the caller's change bits do not reach homeContent.
        int flags = androidx.compose.runtime.b_2.D(1073741825);
        Function0 onClear = this.onClear;
        Function1 onChange = this.onChange;
        HomeScreenKt.homeContent(onBack, scope, onRetry, onFocus, onSelect, onPlay, onAdd, onInfo, onRemove, source,
                onDismiss, onReload, onMove, onOpen, onCancel, showHeader, content, onLongPress, searchState,
                onClear, onChange, composer, flags);
        return Unit.INSTANCE;
    }
}
