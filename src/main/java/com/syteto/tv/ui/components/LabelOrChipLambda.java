/*
 * Replays either HeroSectionKt.LabelButton or DetailScreenKt.OptionChip with the captured label,
 * click action, modifier and enabled state. The two constructors differ only in parameter order,
 * so Java picks one, and with it kind, from the static types at the call site. Both targets
 * receive their arguments in the same order, with flags placed before the composer.
 */
package com.syteto.tv.ui.components;

import androidx.compose.runtime.b_2;
import androidx.compose.runtime.n_2;
import androidx.compose.ui.s;
import com.syteto.tv.ui.detail.DetailScreenKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class LabelOrChipLambda implements Function2 {
    public final int changedBits;
    public final boolean enabled;
    public final String label;
    public final Function0 onClick;
    public final s modifier;
    public final int extra;
    /**
     * Private and set only by the constructors, so it is always 0 or 1.
     */
    private final int kind;

    // Constructor for LabelButton delegate
    public LabelOrChipLambda(String str, Function0 function0, s modifier, boolean enabled, int i, int i2) {
        this.kind = 0;
        this.label = str;
        this.onClick = function0;
        this.modifier = modifier;
        this.enabled = enabled;
        this.changedBits = i;
        this.extra = i2;
    }

    // Constructor for DetailScreenKt.OptionChip delegate
    public LabelOrChipLambda(String str, boolean enabled, Function0 function0, s modifier, int i, int i2) {
        this.kind = 1;
        this.label = str;
        this.enabled = enabled;
        this.onClick = function0;
        this.modifier = modifier;
        this.changedBits = i;
        this.extra = i2;
    }

    /**
     * obj2 is not read in either branch.
     */
    public final Object invoke(Object obj, Object obj2) {
        switch (this.kind) {
            case 0: {
                n_2 composer = (n_2) obj;
                // Sets bit 0 of changedBits before calling b_2.D; for example, 2 becomes 3. extra
                // passes through unchanged.
                int flags = b_2.D(this.changedBits | 1);
                HeroSectionKt.LabelButton(this.enabled, this.label, this.modifier, this.onClick, flags, composer, this.extra);
                return Unit.INSTANCE;
            }
            default: {
                n_2 composer = (n_2) obj;
                int flags = b_2.D(this.changedBits | 1);
                DetailScreenKt.OptionChip(this.enabled, this.label, this.modifier, this.onClick, flags, composer, this.extra);
                return Unit.INSTANCE;
            }
        }
    }
}
