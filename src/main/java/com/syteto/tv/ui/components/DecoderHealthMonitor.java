/*
 * Defers a call to DismissDialog or DetailActionButton, each taking only the stored action and a
 * composer.
 */
package com.syteto.tv.ui.components;

import androidx.compose.runtime.b_2;
import androidx.compose.runtime.n_2;
import com.syteto.tv.ui.detail.DetailScreenKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class DecoderHealthMonitor implements Function2 {
    public final int kind;
    public final Function0 action;

    /**
     * The middle int is ignored. The last one sets kind: 0 selects DismissDialog and any other
     * value selects DetailActionButton.
     */
    public DecoderHealthMonitor(Function0 function0, int i, int i2) {
        this.kind = i2;
        this.action = function0;
    }

    public final Object invoke(Object obj, Object obj2) {
        int i = this.kind;
        // obj is cast before the switch, so both branches need a composer of this type; obj2 is
        // never read.
        n_2 composer = (n_2) obj;
        switch (i) {
            case 0: {
                int flags = b_2.D(7);
                HeroSectionKt.DismissDialog(this.action, composer, flags);
                return Unit.INSTANCE;
            }
            default: {
                int flags = b_2.D(55);
                DetailScreenKt.DetailActionButton(this.action, composer, flags);
                return Unit.INSTANCE;
            }
        }
    }
}
