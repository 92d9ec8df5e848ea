/*
 * Replays either SearchScreenKt.SearchScreen or SettingsScreenKt.SurfaceSettingsDialog, with the
 * choice fixed by whichever constructor ran. Both uses share the generic firstArg to fourthArg and
 * payload fields, so what those fields hold depends on kind, and invoke casts them back.
 */
package com.syteto.tv.ui.search;

import androidx.compose.runtime.Composer;

import com.syteto.tv.data.ApiClient;
import com.syteto.tv.ui.settings.SettingsScreenKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class SearchOverlayBlock implements Function2 {
    public final int kind;
    public final Object firstArg;
    public final Object secondArg;
    public final Object thirdArg;
    public final Object fourthArg;
    public final String label;
    public final Function0 onAction;
    public final Object payload;

    /**
     * Sets kind 0. The four Function1 callbacks fill firstArg to fourthArg, the string goes to
     * label and the SearchViewModel to payload.
     */
    public SearchOverlayBlock(Function1 oneArgAction, Function1 oneArgAction2, Function1 oneArgAction3, Function1 oneArgAction4, String paperColor, Function0 unitAction, SearchViewModel searchViewModel, int i) {
        this.kind = 0;
        this.firstArg = oneArgAction;
        this.secondArg = oneArgAction2;
        this.thirdArg = oneArgAction3;
        this.fourthArg = oneArgAction4;
        this.label = paperColor;
        this.onAction = unitAction;
        this.payload = searchViewModel;
    }

    /**
     * Sets kind 1. The ApiClient goes in firstArg, the first string in label, the next three in
     * secondArg to fourthArg, and fontUrl in payload, which is a String here rather than a view
     * model.
     */
    public SearchOverlayBlock(ApiClient bellColor, String paperColor, String inkColor, String accentColor, String highlightColor, String fontUrl, Function0 onAction, int i) {
        this.kind = 1;
        this.firstArg = bellColor;
        this.label = paperColor;
        this.secondArg = inkColor;
        this.thirdArg = accentColor;
        this.fourthArg = highlightColor;
        this.payload = fontUrl;
        this.onAction = onAction;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        // Any kind other than 0 takes the settings branch. Only these two constructors set kind,
        // so it is always 0 or 1. Fields filled for one kind would fail the other branch's casts
        // with ClassCastException.
        switch (this.kind) {
            case 0:
                Composer composer = (Composer) p1;
                ((Integer) p2).intValue();
                // Flags for SearchScreen come from the fixed value 1 and those for the dialog from
                // 1572865. Neither branch reads a stored changed value.
                int iUpdateChangedFlags = androidx.compose.runtime.b_2.D(1);
                Function0 unitAction = this.onAction;
                SearchViewModel searchViewModel = (SearchViewModel) this.payload;
                SearchScreenKt.SearchScreen((Function1) this.firstArg, (Function1) this.secondArg, (Function1) this.thirdArg, (Function1) this.fourthArg, this.label, unitAction, searchViewModel, composer, iUpdateChangedFlags);
                return Unit.INSTANCE;
            default:
                Composer composer2 = (Composer) p1;
                ((Integer) p2).intValue();
                int iUpdateChangedFlags2 = androidx.compose.runtime.b_2.D(1572865);
                String fontUrl = (String) this.payload;
                Function0 unitAction2 = this.onAction;
                SettingsScreenKt.SurfaceSettingsDialog((ApiClient) this.firstArg, this.label, (String) this.secondArg, (String) this.thirdArg, (String) this.fourthArg, fontUrl, unitAction2, composer2, iUpdateChangedFlags2);
                return Unit.INSTANCE;
        }
    }
}
