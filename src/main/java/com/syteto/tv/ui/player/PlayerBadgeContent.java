/*
 * Compose content lambda that draws PostPlayOverlays.CountdownOverlay from arguments captured at
 * construction; invoke takes the Composer as its first argument, ignores the second and returns
 * Unit.
 */
package com.syteto.tv.ui.player;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import app.tv.postplay.PostPlayOverlays;

public final class PlayerBadgeContent implements Function2 {
    public final String title;
    public final int value;
    public final int maxValue;
    public final String caption;
    public final int countdown;
    public final Function0 onConfirm;
    public final Function0 onCancel;
    public final Modifier modifier;

    /**
     * The changed argument is taken but not kept; the flags used in invoke come from a fixed value
     * instead.
     */
    public PlayerBadgeContent(String title, int value, int maxValue, String caption, int countdown,
            Function0 onConfirm, Function0 onCancel, Modifier modifier, int changed) {
        this.title = title;
        this.value = value;
        this.maxValue = maxValue;
        this.caption = caption;
        this.countdown = countdown;
        this.onConfirm = onConfirm;
        this.onCancel = onCancel;
        this.modifier = modifier;
    }

    @Override
    public final Object invoke(Object o, Object o1) {
        Composer composer = (Composer) o;
        int flags = RecomposeScopeImplKt.updateChangedFlags(12582913);
        Function0 onCancel = this.onCancel;
        Modifier modifier = this.modifier;
        // Arguments reach the overlay in the same order as the constructor, with the Composer and
        // flags appended last.
        PostPlayOverlays.CountdownOverlay(this.title, value, maxValue, caption, this.countdown, onConfirm, onCancel,
                modifier, composer, flags);
        return Unit.INSTANCE;
    }
}
