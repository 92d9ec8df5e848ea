/*
 * Adapts one of two PlayerScreenKt focus functions to a one-argument function using three
 * FocusRequesters fixed at construction. Variant 0 calls applyNavigationFocus, and any other value
 * calls applyEntryFocus. Unlike FocusKeyHandler, no callback is carried.
 */
package com.syteto.tv.ui.player;

public final class FocusNavHandler implements kotlin.jvm.functions.Function1 {
    public final int variant;
    public final androidx.compose.ui.focus.FocusRequester primaryRequester;
    public final androidx.compose.ui.focus.FocusRequester secondaryRequester;
    public final androidx.compose.ui.focus.FocusRequester fallbackRequester;

    public FocusNavHandler(androidx.compose.ui.focus.FocusRequester primaryRequester,
            androidx.compose.ui.focus.FocusRequester secondaryRequester, androidx.compose.ui.focus.FocusRequester fallbackRequester,
            int variant) {
        this.variant = variant;
        this.primaryRequester = primaryRequester;
        this.secondaryRequester = secondaryRequester;
        this.fallbackRequester = fallbackRequester;
    }

    @Override
    public final Object invoke(Object o) {
        switch (variant) {
            case 0:
                {
                    // A wrong argument type throws ClassCastException here. A null argument passes
                    // the cast and is handed on.
                    androidx.compose.ui.focus.u_2 properties = (androidx.compose.ui.focus.u_2) o;
                    return PlayerScreenKt.applyNavigationFocus(primaryRequester, secondaryRequester,
                            fallbackRequester, properties);
                }
            default:
                {
                    androidx.compose.ui.focus.u_2 properties = (androidx.compose.ui.focus.u_2) o;
                    // Requesters are passed in the same order in both branches, so swapping two
                    // constructor arguments changes focus targets in both modes.
                    return PlayerScreenKt.applyEntryFocus(primaryRequester, secondaryRequester, fallbackRequester,
                            properties);
                }
        }
    }
}
