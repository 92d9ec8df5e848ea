/*
 * Handles home screen key events in two modes chosen by kind. Kind 0 treats the shared fields as
 * Compose state holders. When the key is in railKeys it sets focusState to true and may change two
 * more flags, and it never consumes the event. Any other kind treats the fields as a channel list,
 * two maps, a lazy list state and a coroutine scope. On a matching key it starts
 * RailRestoreCoroutine and reports the event as handled.
 */
package com.syteto.tv.ui.home;

import android.view.KeyEvent;

import com.syteto.tv.ui.livetv.RailRestoreCoroutine;

import java.util.ArrayList;
import java.util.Map;
import java.util.Set;

import kotlin.jvm.functions.Function1;

public final class HomeKeyHandler implements Function1 {
    public final Object focusState;
    public final Object scope;
    public final Object channelMap;
    public final Object listState;
    public final Object groupMap;
    public final int kind;

    /**
     * Parameter names differ from the fields: $channelState goes to channelMap, $scrollState to
     * groupMap, and $scrollIndex becomes kind.
     */
    public HomeKeyHandler(final Object $focusState, final Object $scope, final Object $channelState, final Object $listState, final Object $scrollState, final int $scrollIndex) {
        this.kind = $scrollIndex;
        this.focusState = $focusState;
        this.scope = $scope;
        this.channelMap = $channelState;
        this.listState = $listState;
        this.groupMap = $scrollState;

    }

    @Override
    public final Object invoke(Object p0) {
        switch (this.kind) {
            case 0: {
                KeyEvent e1 = ((G.b_2) p0).a;
                if (androidx.compose.ui.semantics.H_2.v(e1, "event", e1, 2)) {
                    // Membership is tested by wrapping the converted key code from X3.l_2.i in a
                    // G.a_2 value and looking it up in the shared railKeys set.
                    Set railKeys = HomeScreenKt.railKeys;
                    long key = X3.l_2.i(e1.getKeyCode());
                    if (railKeys.contains(new G.a_2(key))) {
                        ((androidx.compose.runtime.p0_2) this.focusState).setValue(Boolean.TRUE);
                        // The two extra flags change only when scope holds true and channelMap
                        // holds false; both casts unbox, so a null value there would throw
                        // NullPointerException.
                        if ((Boolean) ((androidx.compose.runtime.p0_2) this.scope).getValue()
                                && !(Boolean) ((androidx.compose.runtime.p0_2) this.channelMap).getValue()) {
                            HomeScreenKt.setExpanded((androidx.compose.runtime.p0_2) this.listState, true);
                            HomeScreenKt.setLoading((androidx.compose.runtime.p0_2) this.groupMap, false);
                        }
                    }
                }
                // Never consumes the event, so focus navigation still proceeds
                return Boolean.FALSE;
            }
            default: {
                KeyEvent e1 = ((G.b_2) p0).a;
                ArrayList channels;
                boolean handled;
                // The restore runs only when both key checks pass and the channel list is
                // non-empty; an empty list returns false, so the event is left unhandled.
                if (androidx.compose.ui.semantics.H_2.v(e1, "it", e1, 2) && G.a_2.a(X3.l_2.i(e1.getKeyCode()), G.a_2.d)
                        && !(channels = (ArrayList) this.focusState).isEmpty()) {
                    Map groups = (Map) this.groupMap;
                    Map channelsById = (Map) this.channelMap;
                    androidx.compose.foundation.lazy.L_2 lazyListState = (androidx.compose.foundation.lazy.L_2) this.listState;
                    // The restore receives the channel list, the id map, the lazy list state and
                    // the group map, in that order, plus a trailing null.
                    RailRestoreCoroutine restore = new RailRestoreCoroutine(channels, channelsById, lazyListState, groups, null);
                    // The restore is handed to G_2.x with the stored scope, and handled is set to
                    // true once that call returns.
                    kotlinx.coroutines.G_2.x((kotlinx.coroutines.C_2) this.scope, null, null, restore, 3);
                    handled = true;
                } else {
                    handled = false;
                }
                return handled;
            }
        }
    }
}
