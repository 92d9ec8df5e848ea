package com.syteto.tv.ui.player;

/**
 * Both variant branches draw the same LiveChip with the same flags, so variant does not change the
 * output.
 */
public final class ComposableSlotLambda implements G3.e_2 {
    public final int variant;
    public final Label label;
    public final androidx.compose.ui.s modifier;
    public final int changed;

    public ComposableSlotLambda(Label label, androidx.compose.ui.s modifier, int changed, int variant) {
        this.variant = variant;
        this.label = label;
        this.modifier = modifier;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        int variant = this.variant;
        androidx.compose.runtime.n_2 composer = (androidx.compose.runtime.n_2) composerArg;
        switch (variant) {
            case 0:
                {
                    // Sets bit 0 on the captured changed flags before forwarding: 6 becomes 7, 1
                    // stays 1.
                    int flags = androidx.compose.runtime.b_2.D(changed | 1);
                    PlayerOverlays.LiveChip(label, modifier, composer, flags);
                    return v3.w_2.a;
                }
            default:
                {
                    int flags = androidx.compose.runtime.b_2.D(changed | 1);
                    PlayerOverlays.LiveChip(label, modifier, composer, flags);
                    return v3.w_2.a;
                }
        }
    }
}
