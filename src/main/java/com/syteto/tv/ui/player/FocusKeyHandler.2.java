/*
 * Adapts one of two PlayerScreenKt focus functions to a one-argument function, holding a callback
 * and three FocusRequesters that are fixed at construction. Variant 0 calls applyControlsFocus,
 * and any other value calls applyTransportFocus. Both receive the same captured values, with the
 * call's argument last, and the callee's result is returned unchanged.
 */
package com.syteto.tv.ui.player;

public final class FocusKeyHandler implements kotlin.jvm.functions.Function1 {
    public final int variant;
    public final kotlin.jvm.functions.Function0 callback;
    public final androidx.compose.ui.focus.FocusRequester primaryRequester;
    public final androidx.compose.ui.focus.FocusRequester secondaryRequester;
    public final androidx.compose.ui.focus.FocusRequester fallbackRequester;

    public FocusKeyHandler(kotlin.jvm.functions.Function0 callback, androidx.compose.ui.focus.FocusRequester primaryRequester,
            androidx.compose.ui.focus.FocusRequester secondaryRequester, androidx.compose.ui.focus.FocusRequester fallbackRequester,
            int variant) {
        this.variant = variant;
        this.callback = callback;
        this.primaryRequester = primaryRequester;
        this.secondaryRequester = secondaryRequester;
        this.fallbackRequester = fallbackRequester;
    }

    @Override
    public final Object invoke(Object o) {
        switch (variant) {
            case 0:
                {
                    // An argument of the wrong type fails with ClassCastException before any focus
                    // function runs. A null argument passes the cast and reaches the callee.
                    androidx.compose.ui.focus.u_2 properties = (androidx.compose.ui.focus.u_2) o;
                    return PlayerScreenKt.applyControlsFocus(callback, primaryRequester, secondaryRequester,
                            fallbackRequester, properties);
                }
            default:
                {
                    androidx.compose.ui.focus.u_2 properties = (androidx.compose.ui.focus.u_2) o;
                    return PlayerScreenKt.applyTransportFocus(callback, primaryRequester, secondaryRequester,
                            fallbackRequester, properties);
                }
        }
    }
}
