/*
 * Captures the arguments of RailComponents.RailScaffold, including a saved Bundle and the
 * composable body, and replays the call when invoked with a Composer, returning Unit. The incoming
 * changed value is only unboxed, and the changed flags passed on come from a fixed constant.
 */
package com.syteto.tv.ui.components;

import android.os.Bundle;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import com.syteto.tv.data.AppState;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import app.theme.ContentKind;

public final class RestorableLambda implements Function2 {
    public final NavDestination destinationState;
    public final ContentKind navController;
    public final Function1 onSelect;
    public final androidx.compose.ui.s modifier;
    public final AppState appState;
    public final Function1 onBack;
    /**
     * Stored by reference and handed to RailScaffold as it is.
     */
    public final Bundle savedInstanceState;
    public final androidx.compose.runtime.internal.h composableContent;
    /**
     * Holds the constructor's last argument, which goes unchanged to RailScaffold as its final
     * argument.
     */
    public final int flags;

    public RestorableLambda(NavDestination previousState, ContentKind navigator, Function1 onSelectCallback, androidx.compose.ui.s modifier, AppState currentState, Function1 onBackCallback, Bundle savedBundle, androidx.compose.runtime.internal.h bodyContent, int flags, int changed) {
        this.destinationState = previousState;
        this.navController = navigator;
        this.onSelect = onSelectCallback;
        this.modifier = modifier;
        this.appState = currentState;
        this.onBack = onBackCallback;
        this.savedInstanceState = savedBundle;
        this.composableContent = bodyContent;
        this.flags = changed;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        ((Number) changed).intValue();
        // 12615687 is 0xC08007, so bits 0, 1, 2, 15, 22 and 23 are set in the constant run through
        // updateChangedFlags.
        int _changed = RecomposeScopeImplKt.updateChangedFlags(12615687);
        androidx.compose.runtime.internal.h _body = composableContent;
        RailComponents.RailScaffold(this.destinationState, this.navController, this.onSelect, this.modifier, this.appState, this.onBack, this.savedInstanceState, _body, (Composer) composer, _changed, this.flags);
        return Unit.INSTANCE;
    }
}
