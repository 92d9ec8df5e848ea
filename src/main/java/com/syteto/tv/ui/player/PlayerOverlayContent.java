/*
 * One Compose content lambda type for three overlays, chosen by variant: 0 draws
 * PostPlayOverlays.ActionOverlay, 1 CompactActionOverlay, and any other value
 * ProfileScreens.ProfileAction. Each gets the same onAction and modifier.
 */
package com.syteto.tv.ui.player;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import com.syteto.tv.ui.profiles.ProfileScreens;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import app.tv.postplay.PostPlayOverlays;

public final class PlayerOverlayContent implements Function2 {
    public final int variant;
    public final Function0 onAction;
    public final Modifier modifier;

    /**
     * changed is accepted but not kept, so every branch builds its flags from the constant 1
     * instead.
     */
    public PlayerOverlayContent(Function0 onAction, Modifier modifier, int changed, int variant) {
        this.variant = variant;
        this.onAction = onAction;
        this.modifier = modifier;
    }

    /**
     * The second argument is ignored and each branch returns Unit.
     */
    @Override
    public final Object invoke(Object o, Object o1) {
        int variant = this.variant;
        Composer composer = (Composer) o;
        switch (variant) {
            case 0:
                {
                    int flags = RecomposeScopeImplKt.updateChangedFlags(1);
                    PostPlayOverlays.ActionOverlay(onAction, modifier, composer, flags);
                    return Unit.INSTANCE;
                }
            case 1:
                {
                    int flags = RecomposeScopeImplKt.updateChangedFlags(1);
                    PostPlayOverlays.CompactActionOverlay(onAction, modifier, composer, flags);
                    return Unit.INSTANCE;
                }
            // Reached by every variant other than 0 and 1, including negatives; variant 2 or 7
            // both draw ProfileAction.
            default:
                {
                    int flags = RecomposeScopeImplKt.updateChangedFlags(1);
                    ProfileScreens.ProfileAction(onAction, modifier, composer, flags);
                    return Unit.INSTANCE;
                }
        }
    }
}
