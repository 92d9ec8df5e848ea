package com.syteto.tv.ui.livetv;

import java.util.LinkedHashMap;

/**
 * Both selection holders start from null. The cache is a LinkedHashMap, so iteration follows
 * insertion order.
 */
public final class LiveTvState2 {
    public final LinkedHashMap cache;
    public final androidx.compose.runtime.x0_2 selectedChannelId;
    public final androidx.compose.runtime.x0_2 selectedProgramId;

    public LiveTvState2() {
        this.cache = new LinkedHashMap();
        this.selectedChannelId = androidx.compose.runtime.b_2.v(null);
        this.selectedProgramId = androidx.compose.runtime.b_2.v(null);
    }

}
