/*
 * Holds the arguments for EpgScreenKt.EpgList and replays them when invoked with a composer,
 * returning Unit; the second invoke argument is not used.
 */
package com.syteto.tv.ui.epg;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class EpgListLambda implements Function2 {
    public final List items;
    public final float weight;
    public final boolean enabled;
    public final int flags;

    public EpgListLambda(final List $items, final float $weight, final boolean $enabled, final int $changed) {
        this.items = $items;
        this.weight = $weight;
        this.enabled = $enabled;
        this.flags = $changed;
    }

    @Override
    public final Object invoke(Object p0, Object p1) {
        // The saved flags gain bit 0 before b_2.D, as in the other EPG wrappers; flags 2 become 3.
        EpgScreenKt.EpgList(this.items, this.weight, this.enabled, (androidx.compose.runtime.n_2) p0, androidx.compose.runtime.b_2.D(this.flags | 1));
        return Unit.INSTANCE;
    }
}
