/*
 * Captures the arguments of ComponentsKt.NavigationBar and re-runs that call when invoked with a
 * Composer, returning Unit. Both switch branches make the same call with the same arguments. The
 * incoming changed value is only unboxed, and the flags passed on come from a fixed constant.
 */
package com.syteto.tv.ui.components;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import com.syteto.tv.data.AppState;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import app.theme.ContentKind;

public final class NavigationHostLambda implements Function2 {
    public final NavDestination state;
    public final ContentKind navController;
    public final Function0 onBack;
    public final Function0 onOpenDetail;
    public final Function0 onOpenPlayer;
    public final Function0 onOpenSearch;
    public final Function0 onOpenSettings;
    public final Function0 onOpenProfile;
    public final AppState session;
    public final Function0 onLogin;
    public final Function0 onLogout;
    public final Function1 onRefresh;
    public final boolean isTablet;
    public final androidx.compose.runtime.internal.h content;
    /**
     * Taken from the constructor's last argument and used only to choose a switch branch.
     */
    public final int mask;

    /**
     * Callbacks and state are stored by reference with no null checks, and content becomes the
     * composable body, the last argument before the Composer.
     */
    public NavigationHostLambda(NavDestination navState, ContentKind navController, Function0 onBack, Function0 onOpenDetail, Function0 onOpenPlayer, Function0 onOpenSearch, Function0 onOpenSettings, Function0 onOpenProfile, AppState session, Function0 onLogin, Function0 onLogout, Function1 onRefresh, boolean isTablet, androidx.compose.runtime.internal.h content, int mask0, int mask1) {
        this.state = navState;
        this.navController = navController;
        this.onBack = onBack;
        this.onOpenDetail = onOpenDetail;
        this.onOpenPlayer = onOpenPlayer;
        this.onOpenSearch = onOpenSearch;
        this.onOpenSettings = onOpenSettings;
        this.onOpenProfile = onOpenProfile;
        this.session = session;
        this.onLogin = onLogin;
        this.onLogout = onLogout;
        this.onRefresh = onRefresh;
        this.isTablet = isTablet;
        this.content = content;
        this.mask = mask1;
    }
    @Override
    public final Object invoke(Object composer, Object changed) {
        switch (mask) {
            case 0:
                ((Number) changed).intValue();
                // 134217729 is 2^27 + 1, so the constant run through updateChangedFlags has bits 0
                // and 27 set; a non-Number changed argument throws ClassCastException before this
                // line.
                int _changed = RecomposeScopeImplKt.updateChangedFlags(134217729);
                androidx.compose.runtime.internal.h body = content;
                ComponentsKt.NavigationBar(this.state, navController, onBack, onOpenDetail, onOpenPlayer, onOpenSearch, onOpenSettings, onOpenProfile, session, onLogin, onLogout, onRefresh, isTablet, body, (Composer) composer, _changed);
                return Unit.INSTANCE;
            default:
                ((Number) changed).intValue();
                int _flags = RecomposeScopeImplKt.updateChangedFlags(134217729);
                androidx.compose.runtime.internal.h _fl = content;
                ComponentsKt.NavigationBar(this.state, navController, onBack, onOpenDetail, onOpenPlayer, onOpenSearch, onOpenSettings, onOpenProfile, session, onLogin, onLogout, onRefresh, isTablet, _fl, (Composer) composer, _flags);
                return Unit.INSTANCE;
        }
    }
}
