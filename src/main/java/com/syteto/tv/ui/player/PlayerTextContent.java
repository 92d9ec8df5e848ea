/*
 * Compose content lambda that shows a title and message with one action, choosing by variant: 0
 * draws PostPlayOverlays.MessageOverlay, any other value PlayerDialogs.MessageDialog. Both receive
 * the same arguments and return Unit.
 */
package com.syteto.tv.ui.player;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import app.tv.postplay.PostPlayOverlays;

public final class PlayerTextContent implements Function2 {
    public final int variant;
    public final String title;
    public final String message;
    public final Function0 onAction;
    public final Modifier modifier;
    /**
     * Caller's changed flags, reused unchanged on every invoke.
     */
    public final int changed;

    public PlayerTextContent(String title, String message, Function0 onAction, Modifier modifier, int changed,
            int variant) {
        this.variant = variant;
        this.title = title;
        this.message = message;
        this.onAction = onAction;
        this.modifier = modifier;
        this.changed = changed;
    }

    /**
     * The second argument is ignored; only the Composer is used.
     */
    @Override
    public final Object invoke(Object o, Object o1) {
        switch (this.variant) {
            case 0:
                {
                    Composer composer = (Composer) o;
                    // Sets the lowest bit before updateChangedFlags, so a changed of 6 is passed
                    // in as 7.
                    int flags = RecomposeScopeImplKt.updateChangedFlags(changed | 1);
                    Function0 onAction = this.onAction;
                    Modifier modifier = this.modifier;
                    PostPlayOverlays.MessageOverlay(this.title, message, onAction, modifier, composer, flags);
                    return Unit.INSTANCE;
                }
            // Any variant other than 0, negative included, shows the dialog instead of the
            // overlay.
            default:
                {
                    Composer composer = (Composer) o;
                    int flags = RecomposeScopeImplKt.updateChangedFlags(changed | 1);
                    String title = this.title;
                    Function0 onAction = this.onAction;
                    Modifier modifier = this.modifier;
                    PlayerDialogs.MessageDialog(title, message, onAction, modifier, composer, flags);
                    return Unit.INSTANCE;
                }
        }
    }
}
