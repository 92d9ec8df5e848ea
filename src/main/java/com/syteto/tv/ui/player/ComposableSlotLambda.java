/*
 * Re-runs the PlayerOverlays.LiveChip composable with the label and modifier captured at
 * construction, as a two-argument function of a Composer and a changed value. The flags passed on
 * come from the stored changed mask, not from the incoming changedArg.
 */
package com.syteto.tv.ui.player;

public final class ComposableSlotLambda implements kotlin.jvm.functions.Function2 {
    public final int variant;
    public final Label label;
    public final androidx.compose.ui.Modifier modifier;
    public final int changed;

    public ComposableSlotLambda(Label label, androidx.compose.ui.Modifier modifier, int changed, int variant) {
        this.variant = variant;
        this.label = label;
        this.modifier = modifier;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        int variant = this.variant;
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) composerArg;
        switch (variant) {
            case 0:
                {
                    // The low bit is set on the stored mask before updateChangedFlags adjusts it,
                    // so the flags handed to LiveChip come from the value captured at
                    // construction.
                    int flags = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(changed | 1);
                    PlayerOverlays.LiveChip(label, modifier, composer, flags);
                    return kotlin.Unit.INSTANCE;
                }
            default:
                {
                    int flags = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(changed | 1);
                    PlayerOverlays.LiveChip(label, modifier, composer, flags);
                    return kotlin.Unit.INSTANCE;
                }
        }
    }
}
