/*
 * Re-invokes the composable V1.a_2.e with a visibility flag, a modifier and two integers captured
 * at construction. It works as a two-argument function of a Composer and a changed value.
 */
package com.syteto.tv.ui.player;

public final class PlayerOverlayLambda2 implements kotlin.jvm.functions.Function2 {
    public final boolean visible;
    public final androidx.compose.ui.p_2 modifier;
    public final int firstValue;
    public final int secondValue;

    public PlayerOverlayLambda2(boolean visible, androidx.compose.ui.p_2 modifier, int firstValue, int secondValue, int changed) {
        // Reading this static field forces PlayerComposables to be initialised before the lambda
        // is built.
        androidx.compose.runtime.internal.h content = PlayerComposables.content;
        this.visible = visible;
        this.modifier = modifier;
        this.firstValue = firstValue;
        this.secondValue = secondValue;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) composerArg;
        // The changed flags come from a fixed constant, so every call passes the same mask.
        int changed = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(24577);
        androidx.compose.runtime.internal.h content = PlayerComposables.content;
        V1.a_2.e(this.visible, modifier, firstValue, secondValue, composer, changed);
        return kotlin.Unit.INSTANCE;
    }
}
