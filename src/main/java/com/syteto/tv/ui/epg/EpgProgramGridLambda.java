/*
 * Captures the full argument list of EpgScreenKt.EpgProgramGrid so the grid can be drawn later
 * from a two-argument function. invoke supplies the composer from its first argument and ignores
 * the second. The stored fields are passed back in exactly the order the constructor took them.
 */
package com.syteto.tv.ui.epg;

import com.syteto.tv.data.LiveChannel;

import java.util.List;
import java.util.Set;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class EpgProgramGridLambda implements Function2 {
    public final LiveChannel program;
    public final boolean highlighted;
    public final Function0 onClick;
    public final List channels;
    /**
     * startMillis, endMillis and durationMillis are all long, so a swap among them in the
     * constructor or in invoke compiles without complaint.
     */
    public final long startMillis;
    public final long endMillis;
    public final float progress;
    public final long durationMillis;
    public final Function0 onFocus;
    /**
     * isLive and isCurrent sit next to each other and are both boolean, so their order has to
     * match EpgProgramGrid's parameters by hand.
     */
    public final boolean isLive;
    public final boolean isCurrent;
    public final androidx.compose.ui.focus.C_2 focusRequester;
    public final Set markers;
    public final G3.g_2 callback;
    public final Long time;

    public EpgProgramGridLambda(LiveChannel program, boolean highlighted, Function0 onClick, List channels, long startMillis, long endMillis, float progress, long durationMillis, Function0 onFocus, boolean isLive, boolean isCurrent, androidx.compose.ui.focus.C_2 focusRequester, Set markers, final G3.g_2 callback, final Long time, final int changed) {
        this.program = program;
        this.highlighted = highlighted;
        this.onClick = onClick;
        this.channels = channels;
        this.startMillis = startMillis;
        this.endMillis = endMillis;
        this.progress = progress;
        this.durationMillis = durationMillis;
        this.onFocus = onFocus;
        this.isLive = isLive;
        this.isCurrent = isCurrent;
        this.focusRequester = focusRequester;
        this.markers = markers;
        this.callback = callback;
        this.time = time;
    }

    @Override
    public final Object invoke(Object p0, Object p1) {
        // The flags value is the constant 1 run through b_2.D, so the same value is passed on
        // every call, whatever the instance holds.
        int changed = androidx.compose.runtime.b_2.D(1);
        // Arguments are forwarded in constructor order. Reordering either side would misassign
        // same-typed parameters such as the longs, the booleans or the two Function0 callbacks
        // onClick and onFocus.
        EpgScreenKt.EpgProgramGrid(this.program, this.highlighted, this.onClick, this.channels, this.startMillis, this.endMillis, this.progress, this.durationMillis, this.onFocus, this.isLive, this.isCurrent, this.focusRequester, this.markers, this.callback, this.time, (androidx.compose.runtime.n_2) p0, changed);
        return Unit.INSTANCE;
    }
}
