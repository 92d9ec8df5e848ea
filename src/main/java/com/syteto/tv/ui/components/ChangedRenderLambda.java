/*
 * Stores the arguments of one PremiumComponents.asyncImage call so it can be replayed through
 * Function2.invoke. invoke casts its first argument to n_2, ORs 1 into changedFlags, passes that
 * through b_2.D, and forwards the stored content, label, modifier, layout, shape, alignment and
 * changedFlags2 unchanged, returning Unit.
 */
package com.syteto.tv.ui.components;

import androidx.compose.runtime.b_2;
import androidx.compose.runtime.n_2;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ChangedRenderLambda implements Function2 {
    public final Object content;
    public final String label;
    public final androidx.compose.ui.s modifier;
    public final androidx.compose.ui.layout.k_2 layout;
    public final androidx.compose.ui.graphics.S_2 shape;
    public final androidx.compose.ui.f_2 alignment;
    public final int changedFlags;

    public final int index;
    public final int changedFlags2;

    public ChangedRenderLambda(Object content, String label, androidx.compose.ui.s modifier, androidx.compose.ui.layout.k_2 layout, androidx.compose.ui.graphics.S_2 shape, androidx.compose.ui.f_2 alignment, int changedFlags, int changedFlags2, int index) {
        this.index = index;
        this.content = content;
        this.label = label;
        this.modifier = modifier;
        this.layout = layout;
        this.shape = shape;
        this.alignment = alignment;
        this.changedFlags = changedFlags;
        this.changedFlags2 = changedFlags2;
    }

    @Override
    public final Object invoke(Object composer, Object changedFlags) {
        // Both branches make the same call, so index, whatever its value, does not change the
        // result.
        switch (this.index) {
            case 0: {
                n_2 composer2 = (n_2) composer;
                ((Integer) changedFlags).getClass();
                // Bit 0 is always set first, e.g. a stored 6 becomes 7, while an odd value stays
                // as it is.
                int updateChangedFlags = b_2.D(this.changedFlags | 1);
                PremiumComponents.asyncImage(this.content, this.label, this.modifier, this.layout, this.shape, this.alignment, composer2, updateChangedFlags, this.changedFlags2);
                return Unit.INSTANCE;
            }
            default: {
                n_2 composer2 = (n_2) composer;
                ((Integer) changedFlags).getClass();
                int updateChangedFlags2 = b_2.D(this.changedFlags | 1);
                PremiumComponents.asyncImage(this.content, this.label, this.modifier, this.layout, this.shape, this.alignment, composer2, updateChangedFlags2, this.changedFlags2);
                return Unit.INSTANCE;
            }
        }
    }
}
