/*
 * Re-invokes the composable X3.d.g with three boolean flags, three focus requesters and an action
 * callback, all captured at construction. It works as a two-argument function of a Composer and a
 * changed value.
 */
package com.syteto.tv.ui.player;

public final class FocusOverlayLambda implements kotlin.jvm.functions.Function2 {
    public final boolean firstFlag;
    public final boolean secondFlag;
    public final boolean thirdFlag;
    public final androidx.compose.ui.focus.FocusRequester firstFocus;
    public final androidx.compose.ui.focus.FocusRequester secondFocus;
    public final androidx.compose.ui.focus.FocusRequester thirdFocus;
    /**
     * Callback passed through unchanged as the last argument before the composer.
     */
    public final kotlin.jvm.functions.Function0 onAction;

    public FocusOverlayLambda(boolean firstFlag, boolean secondFlag, boolean thirdFlag, androidx.compose.ui.focus.FocusRequester firstFocus, androidx.compose.ui.focus.FocusRequester secondFocus,
            androidx.compose.ui.focus.FocusRequester thirdFocus, kotlin.jvm.functions.Function0 onAction, int changed) {
        this.firstFlag = firstFlag;
        this.secondFlag = secondFlag;
        this.thirdFlag = thirdFlag;
        this.firstFocus = firstFocus;
        this.secondFocus = secondFocus;
        this.thirdFocus = thirdFocus;
        this.onAction = onAction;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) composerArg;
        // The flags come from a fixed constant passed through updateChangedFlags, so every call
        // hands X3.d.g the same mask.
        int changed = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(196609);
        androidx.compose.ui.focus.FocusRequester thirdFocus = this.thirdFocus;
        kotlin.jvm.functions.Function0 onAction = this.onAction;
        X3.d.g(this.firstFlag, secondFlag, thirdFlag, firstFocus, this.secondFocus, thirdFocus, onAction, composer, changed);
        return kotlin.Unit.INSTANCE;
    }
}
