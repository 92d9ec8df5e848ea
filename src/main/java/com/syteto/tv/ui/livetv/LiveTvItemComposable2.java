/*
 * Composes LiveTvUi.ChannelLogo for one channel entry, together with the stored s value, using the
 * composer it is invoked with. The onKey field supplies the composition flags: it has its low bit
 * set and is passed through b_2.D. Both switch branches make the same call.
 */
package com.syteto.tv.ui.livetv;

import com.syteto.tv.data.ChannelEntry;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class LiveTvItemComposable2 implements Function2 {
    public final int kind;
    /**
     * Flags rather than a key: a value of 4 is sent to b_2.D as 5.
     */
    public final int onKey;
    public final androidx.compose.ui.s onRemind;
    public final ChannelEntry state;

    public LiveTvItemComposable2(ChannelEntry state, androidx.compose.ui.s onRemind, int onKey, int kind) {
        this.kind = kind;
        this.state = state;
        this.onRemind = onRemind;
        this.onKey = onKey;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        int i = this.kind;
        androidx.compose.runtime.n_2 composer = (androidx.compose.runtime.n_2) obj;
        ((Integer) obj2).getClass();
        switch (i) {
            case 0:
                int i2 = androidx.compose.runtime.b_2.D(this.onKey | 1);
                LiveTvUi.ChannelLogo(this.state, this.onRemind, composer, i2);
                return Unit.INSTANCE;
            default:
                int i3 = androidx.compose.runtime.b_2.D(this.onKey | 1);
                LiveTvUi.ChannelLogo(this.state, this.onRemind, composer, i3);
                return Unit.INSTANCE;
        }
    }
}
