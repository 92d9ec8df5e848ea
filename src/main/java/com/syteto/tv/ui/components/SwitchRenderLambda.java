/*
 * Replays a PremiumComponents.premiumFocusOverlay call with the stored checked and enabled flags,
 * shape, modifier, elevation and colors, plus two flag words, whenever invoked as a Function2,
 * returning Unit.
 */
package com.syteto.tv.ui.components;

import androidx.compose.runtime.b_2;
import androidx.compose.runtime.n_2;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class SwitchRenderLambda implements Function2 {
    public final boolean checked;
    public final androidx.compose.ui.graphics.S_2 shape;
    public final androidx.compose.ui.s modifier;
    public final float elevation;
    public final androidx.compose.ui.graphics.s colors;
    public final boolean enabled;
    public final int changedFlags;
    public final int changedFlags2;

    public SwitchRenderLambda(boolean checked, androidx.compose.ui.graphics.S_2 shape, androidx.compose.ui.s modifier, float elevation, androidx.compose.ui.graphics.s colors, boolean enabled, int changedFlags, int changedFlags2) {
        this.checked = checked;
        this.shape = shape;
        this.modifier = modifier;
        this.elevation = elevation;
        this.colors = colors;
        this.enabled = enabled;
        this.changedFlags = changedFlags;
        this.changedFlags2 = changedFlags2;
    }

    @Override
    public final Object invoke(Object composer, Object changedFlags) {
        n_2 composer2 = (n_2) composer;
        ((Integer) changedFlags).getClass();
        // Bit 0 of the first flag word is set before b_2.D, e.g. 12 becomes 13; changedFlags2 goes
        // through untouched as the last argument.
        int updateChangedFlags = b_2.D(this.changedFlags | 1);
        int i = this.changedFlags2;
        PremiumComponents.premiumFocusOverlay(this.checked, this.shape, this.modifier, this.elevation, this.colors, this.enabled, composer2, updateChangedFlags, i);
        return Unit.INSTANCE;
    }
}
