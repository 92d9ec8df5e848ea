/*
 * Captures everything HomeScreenKt.homeBody needs, from the tab and list state to callbacks,
 * search text, focus requesters and three int values, and forwards them in one call each time it
 * is invoked with a composer. The fields are fixed at construction, so each call repeats the same
 * arguments except for the composer, and changedArg is not read.
 */
package com.syteto.tv.ui.home;

import com.syteto.tv.data.Profile;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import app.theme.ContentKind;

/**
 * onMove and onOpen are Function0 here and take no arguments, unlike the one-argument callbacks
 * stored beside them.
 */
public final class HomeScreenFullContent implements Function2 {
    public final NavDestination tab;
    public final androidx.compose.foundation.lazy.L_2 listState;
    public final Function0 onBack;
    public final Function0 onRefresh;
    public final ContentKind scope;
    public final Function0 onLoad;
    public final Function1 onItemClick;
    public final Function1 onItemFocus;
    public final Function0 onPlay;
    public final Function0 onAdd;
    public final Function0 onInfo;
    public final Function0 onRemove;
    public final Profile source;
    public final Function0 onMove;
    public final Function0 onOpen;
    public final Function1 onSelect;
    public final Function1 onLongPress;
    public final Function1 onChange;
    public final String query;
    public final boolean isSearching;
    public final Function2 content;
    public final Function1 onFocusChange;
    public final androidx.compose.ui.focus.C_2 firstFocus;
    public final androidx.compose.ui.focus.C_2 lastFocus;
    /**
     * maxRows, columns and flags are not passed to homeBody as they are. invoke turns each one
     * into one of homeBody's last three int arguments through b_2.D.
     */
    public final int maxRows;
    public final int columns;
    public final int flags;

    public HomeScreenFullContent(NavDestination tab, androidx.compose.foundation.lazy.L_2 listState, Function0 onBack,
            Function0 onRefresh, ContentKind scope, Function0 onLoad, Function1 onItemClick, Function1 onItemFocus,
            Function0 onPlay, Function0 onAdd, Function0 onInfo, Function0 onRemove, Profile source,
            Function0 onMove, Function0 onOpen, Function1 onSelect, Function1 onLongPress, Function1 onChange,
            String query, boolean isSearching, Function2 content, Function1 onFocusChange,
            androidx.compose.ui.focus.C_2 firstFocus, androidx.compose.ui.focus.C_2 lastFocus, int maxRows,
            int columns, int flags) {
        this.tab = tab;
        this.listState = listState;
        this.onBack = onBack;
        this.onRefresh = onRefresh;
        this.scope = scope;
        this.onLoad = onLoad;
        this.onItemClick = onItemClick;
        this.onItemFocus = onItemFocus;
        this.onPlay = onPlay;
        this.onAdd = onAdd;
        this.onInfo = onInfo;
        this.onRemove = onRemove;
        this.source = source;
        this.onMove = onMove;
        this.onOpen = onOpen;
        this.onSelect = onSelect;
        this.onLongPress = onLongPress;
        this.onChange = onChange;
        this.query = query;
        this.isSearching = isSearching;
        this.content = content;
        this.onFocusChange = onFocusChange;
        this.firstFocus = firstFocus;
        this.lastFocus = lastFocus;
        this.maxRows = maxRows;
        this.columns = columns;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        androidx.compose.runtime.n_2 composer = (androidx.compose.runtime.n_2) composerArg;
        // Only maxRows is OR'ed with 1 before b_2.D, so 6 becomes 7 and 7 stays 7. columns and
        // flags go to b_2.D as stored.
        int changed = androidx.compose.runtime.b_2.D(maxRows | 1);
        int changed1 = androidx.compose.runtime.b_2.D(columns);
        int defaults = androidx.compose.runtime.b_2.D(flags);
        androidx.compose.ui.focus.C_2 firstFocus = this.firstFocus;
        androidx.compose.ui.focus.C_2 lastFocus = this.lastFocus;
        // homeBody receives the fields in declaration order, followed by the composer and the
        // three derived ints. A new field therefore needs matching changes here and in the
        // constructor.
        HomeScreenKt.homeBody(tab, listState, onBack, onRefresh, scope, onLoad, onItemClick, onItemFocus, onPlay,
                onAdd, onInfo, onRemove, source, onMove, onOpen, onSelect, onLongPress, onChange, query, isSearching,
                content, onFocusChange, firstFocus, lastFocus, composer, changed, changed1, defaults);
        return Unit.INSTANCE;
    }
}
