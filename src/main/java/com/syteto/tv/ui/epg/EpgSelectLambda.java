/*
 * Captures selection state, an index, a select callback and a focus flag, and on invoke draws
 * EpgScreenKt.EpgSelect with them and the composer from the first argument.
 */
package com.syteto.tv.ui.epg;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class EpgSelectLambda implements Function2 {
    public final boolean selected;
    public final int index;
    public final Function0 onSelect;
    public final boolean focused;
    public final int flags;

    public EpgSelectLambda(final boolean $selected, final int $index, final Function0 $onSelect, final boolean $focused, final int $changed) {
        this.selected = $selected;
        this.index = $index;
        this.onSelect = $onSelect;
        this.focused = $focused;
        this.flags = $changed;
    }

    @Override
    public final Object invoke(Object p0, Object p1) {
        // flags | 1 keeps any saved bits and adds the lowest one, so 4 becomes 5 before b_2.D.
        EpgScreenKt.EpgSelect(this.selected, this.index, this.onSelect, this.focused, (androidx.compose.runtime.n_2) p0, androidx.compose.runtime.b_2.D(this.flags | 1));
        return Unit.INSTANCE;
    }
}
