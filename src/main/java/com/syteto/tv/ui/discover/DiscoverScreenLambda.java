/*
 * Holds every argument of the DiscoverScreen composable, so the whole screen can be called later
 * as a two-argument function. The constructor stores thirteen values: header and subheader
 * functions, a ContentKind, nine callbacks and an AppState. invoke passes them to DiscoverScreen
 * in that same order, followed by the first argument cast to n_2 and D(1) as the flags.
 */
package com.syteto.tv.ui.discover;

import com.syteto.tv.data.AppState;

public final class DiscoverScreenLambda implements functions.Function2 {
    public final functions.Function1 header;
    public final functions.Function1 subheader;
    /**
     * Holds a ContentKind, which goes to DiscoverScreen as its third argument.
     */
    public final app.theme.ContentKind modifier;
    public final functions.Function0 onBack;
    public final functions.Function0 onHome;
    public final functions.Function0 onSettings;
    public final functions.Function1 onSelect;
    public final functions.Function0 onLogout;
    public final functions.Function0 onRefresh;
    public final functions.Function0 onRetry;
    /**
     * The AppState is passed to DiscoverScreen between onRetry and onEdit.
     */
    public final AppState settings;
    public final functions.Function0 onEdit;
    public final functions.Function0 onDelete;

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // The second argument must be a non-null Integer; otherwise the cast or getClass throws
        // before DiscoverScreen runs.
        androidx.compose.runtime.n_2 composer = (androidx.compose.runtime.n_2) obj;
        ((Integer) obj2).getClass();
        int iChangedFlags = androidx.compose.runtime.b_2.D(1);
        functions.Function0 onEdit = this.onEdit;
        functions.Function0 onDelete = this.onDelete;
        DiscoverScreenKt.DiscoverScreen(this.header, this.subheader, this.modifier, this.onBack, this.onHome, this.onSettings, this.onSelect, this.onLogout, this.onRefresh, this.onRetry, this.settings, onEdit, onDelete, composer, iChangedFlags);
        return lang.Unit.INSTANCE;
    }

    public DiscoverScreenLambda(functions.Function1 header, functions.Function1 subheader, app.theme.ContentKind modifier, functions.Function0 onBack, functions.Function0 onHome, functions.Function0 onSettings, functions.Function1 onSelect, functions.Function0 onLogout, functions.Function0 onRefresh, functions.Function0 onRetry, AppState settings, functions.Function0 onEdit, functions.Function0 onDelete, int i) {
        this.header = header;
        this.subheader = subheader;
        this.modifier = modifier;
        this.onBack = onBack;
        this.onHome = onHome;
        this.onSettings = onSettings;
        this.onSelect = onSelect;
        this.onLogout = onLogout;
        this.onRefresh = onRefresh;
        this.onRetry = onRetry;
        this.settings = settings;
        this.onEdit = onEdit;
        this.onDelete = onDelete;
    }
}
