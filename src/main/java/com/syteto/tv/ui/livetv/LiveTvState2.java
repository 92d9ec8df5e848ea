/*
 * Holds per-screen focus state: an insertion-ordered map from string keys to focus requesters,
 * plus two observable string selections that both start as null.
 */
package com.syteto.tv.ui.livetv;

import java.util.LinkedHashMap;

public final class LiveTvState2 {
    public final LinkedHashMap<String, androidx.compose.ui.focus.FocusRequester> cache;
    public final androidx.compose.runtime.MutableState<String> selectedChannelId;
    public final androidx.compose.runtime.MutableState<String> selectedProgramId;

    public LiveTvState2() {
        this.cache = new LinkedHashMap<>();
        this.selectedChannelId = androidx.compose.runtime.b_2.v(null);
        this.selectedProgramId = androidx.compose.runtime.b_2.v(null);
    }

}
