/*
 * Handles a key event for the focus target at a fixed position in a list of requesters, sending
 * focus to the previous or next requester with wrap-around. It returns true for the four
 * recognised keys, and false for unrecognised keys, an empty list, or events the initial check
 * rejects.
 */
package com.syteto.tv.ui.player;

import android.view.KeyEvent;

import java.util.List;

public final class FocusKeyHandler implements kotlin.jvm.functions.Function1 {
    public final List requesters;
    /**
     * Position of the owning target in requesters; the wrap-around arithmetic assumes it lies
     * between 0 and size - 1.
     */
    public final int index;

    public FocusKeyHandler(int index, List requesters) {
        this.requesters = requesters;
        this.index = index;
    }

    @Override
    public final Object invoke(Object value) {
        KeyEvent event = ((androidx.compose.ui.input.key.KeyEvent) value).getNativeKeyEvent();
        Boolean handled;
        if (!androidx.compose.ui.semantics.H_2.v(event, "event", event, 2)) {
            handled = Boolean.FALSE;
        } else {
            List requesters = this.requesters;
            // Checked before any modulo, so an empty list returns false instead of dividing by
            // zero.
            if (requesters.isEmpty()) {
                handled = Boolean.FALSE;
            } else {
                long key = X3.l_2.i(event.getKeyCode());
                boolean backwardKey = G.a_2.a(key, G.a_2.e);
                int index = this.index;
                boolean consumed = true;
                if (!backwardKey && !G.a_2.a(key, G.a_2.c)) {
                    if (!G.a_2.a(key, G.a_2.f) && !G.a_2.a(key, G.a_2.d)) {
                        consumed = false;
                    } else {
                        // Move focus to the next requester, wrapping around.
                        int next = (index + 1) % requesters.size();
                        try {
                            // Any Throwable from the request is turned into a failure value and
                            // dropped, so the key still counts as consumed.
                            androidx.compose.ui.focus.c_2.b((androidx.compose.ui.focus.FocusRequester) requesters.get(next));
                        } catch (Throwable e) {
                            kotlin.ResultKt.createFailure(e);
                        }
                    }
                } else {
                    // Move focus to the previous requester, wrapping around.
                    int previous = (requesters.size() + index - 1) % requesters.size();
                    // Example: four requesters at index 0 give (4 + 0 - 1) % 4 = 3, the last one.
                    // Errors are handled the same way as in the forward branch.
                    try {
                        androidx.compose.ui.focus.c_2.b((androidx.compose.ui.focus.FocusRequester) requesters.get(previous));
                    } catch (Throwable e) {
                        kotlin.ResultKt.createFailure(e);
                    }
                }
                handled = consumed;
            }
        }
        return handled;
    }
}
