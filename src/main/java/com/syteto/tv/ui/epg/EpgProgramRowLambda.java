/*
 * Replays a call to EpgScreenKt.EpgProgramRow with a captured channel, selection and focus flags,
 * click callback, modifier and live flag, using the composer from invoke's first argument.
 */
package com.syteto.tv.ui.epg;

import com.syteto.tv.data.LiveChannel;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class EpgProgramRowLambda implements Function2 {
    public final LiveChannel program;
    public final boolean selected;
    public final Function0 onClick;
    public final boolean focused;
    public final androidx.compose.ui.s modifier;
    public final boolean isLive;
    public final int flags;

    public EpgProgramRowLambda(final LiveChannel $program, final boolean $selected, final Function0 $onClick, final boolean $focused, final androidx.compose.ui.s $modifier, final boolean $isLive, final int $changed) {
        this.program = $program;
        this.selected = $selected;
        this.onClick = $onClick;
        this.focused = $focused;
        this.modifier = $modifier;
        this.isLive = $isLive;
        this.flags = $changed;
    }

    @Override
    public final Object invoke(Object p0, Object p1) {
        // The saved flags gain bit 0 before b_2.D, so flags 0 become 1. selected, focused and
        // isLive are all boolean, so their positions here must match EpgProgramRow exactly.
        EpgScreenKt.EpgProgramRow(this.program, this.selected, this.onClick, this.focused, this.modifier, this.isLive, (androidx.compose.runtime.n_2) p0, androidx.compose.runtime.b_2.D(this.flags | 1));
        return Unit.INSTANCE;
    }
}
