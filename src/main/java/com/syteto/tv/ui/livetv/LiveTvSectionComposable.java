/*
 * Composes LiveTvUi.GameTile with a LiveTile, a long, an s value and a no-argument callback
 * whenever it is invoked with a composer. The changed flags have their low bit set and go through
 * b_2.D first. The Integer argument is unboxed and otherwise ignored.
 */
package com.syteto.tv.ui.livetv;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class LiveTvSectionComposable implements Function2 {
    public final androidx.compose.ui.s onClick;
    public final LiveTile onRemind;
    public final Function0 onKey;
    public final long state;
    /**
     * Caller flags; for example 10 is sent to b_2.D as 11.
     */
    public final int changed;

    public LiveTvSectionComposable(LiveTile onRemind, long state, androidx.compose.ui.s onClick, Function0 onKey, int changed) {
        this.onRemind = onRemind;
        this.state = state;
        this.onClick = onClick;
        this.onKey = onKey;
        this.changed = changed;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        androidx.compose.runtime.n_2 composer = (androidx.compose.runtime.n_2) obj;
        ((Integer) obj2).intValue();
        int i = androidx.compose.runtime.b_2.D(this.changed | 1);
        LiveTvUi.GameTile(this.onRemind, this.state, this.onClick, this.onKey, composer, i);
        return Unit.INSTANCE;
    }
}
