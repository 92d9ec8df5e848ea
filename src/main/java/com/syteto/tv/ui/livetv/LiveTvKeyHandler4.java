/*
 * Handles key events on the search screen by moving focus. One constructor builds the search field
 * handler and the other builds the results handler; they differ only in parameter order. On
 * invoke, a qualifying key event may move focus to the primary or secondary requester, depending
 * on what the shared search state holds. The handler returns whether it claimed the key.
 */
package com.syteto.tv.ui.livetv;

import android.view.KeyEvent;

public final class LiveTvKeyHandler4 implements G3.c_2 {
    // 0 handles the search field keys, 1 handles the results keys
    public final int kind;
    public final androidx.compose.ui.focus.C_2 primaryFocusRequester;
    public final androidx.compose.runtime.r1_2 searchState;
    public final androidx.compose.ui.focus.C_2 secondaryFocusRequester;

    /**
     * Field handler form: primary, state, secondary. The other constructor takes primary,
     * secondary, state, so the argument order alone selects the behaviour.
     */
    public LiveTvKeyHandler4(androidx.compose.foundation.lazy.c_2 itemScope,
            androidx.compose.ui.focus.C_2 primaryFocusRequester, androidx.compose.runtime.r1_2 searchState,
            androidx.compose.ui.focus.C_2 secondaryFocusRequester) {
        kind = 0;
        this.primaryFocusRequester = primaryFocusRequester;
        this.searchState = searchState;
        this.secondaryFocusRequester = secondaryFocusRequester;
    }

    @Override
    public final Object invoke(Object keyEventArg) {
        boolean handled = false;
        androidx.compose.ui.focus.C_2 secondary = this.secondaryFocusRequester;
        androidx.compose.ui.focus.C_2 primary = this.primaryFocusRequester;
        androidx.compose.runtime.r1_2 searchState = this.searchState;
        switch (kind) {
            case 0:
                {
                    KeyEvent event = ((G.b_2) keyEventArg).a;
                    // Only events passing H_2.v with these arguments are examined; all others
                    // return false.
                    if (androidx.compose.ui.semantics.H_2.v(event, "e", event, 2)) {
                        long key = X3.l_2.i(event.getKeyCode());
                        if (G.a_2.a(key, G.a_2.c)) {
                            // A failing focus request is caught and wrapped instead of thrown, and
                            // the key still counts as handled.
                            try {
                                v3.o.constructor_impl(androidx.compose.ui.focus.C_2.b(primary));
                            } catch (Throwable e) {
                                v3.o.constructor_impl(v3.p_2.a(e));
                            }
                            handled = true;
                        } else if (G.a_2.a(key, G.a_2.d)) {
                            Object stateProperty = LiveTvUi.stateProperty;
                            if (!((LiveSearchUi) searchState.getValue()).channels.isEmpty()) {
                                try {
                                    v3.o.constructor_impl(androidx.compose.ui.focus.C_2.b(secondary));
                                } catch (Throwable e) {
                                    v3.o.constructor_impl(v3.p_2.a(e));
                                }
                                handled = true;
                            }
                        }
                    }
                    return handled;
                }
            default:
                {
                    KeyEvent event = ((G.b_2) keyEventArg).a;
                    // Results form: only the c key is claimed, and focus goes to primary when
                    // there are results and to secondary otherwise.
                    if (androidx.compose.ui.semantics.H_2.v(event, "e", event, 2) && G.a_2.a(X3.l_2.i(event.getKeyCode()), G.a_2.c)) {
                        try {
                            Object stateProperty = LiveTvUi.stateProperty;
                            v3.o.constructor_impl(androidx.compose.ui.focus.C_2.b(!((LiveSearchUi) searchState.getValue()).results.isEmpty() ? primary
                                    : secondary));
                        } catch (Throwable e) {
                            v3.o.constructor_impl(v3.p_2.a(e));
                        }
                        handled = true;
                    }
                    return handled;
                }
        }
    }

    /**
     * Results handler form: primary, secondary, state.
     */
    public LiveTvKeyHandler4(androidx.compose.foundation.lazy.c_2 itemScope,
            androidx.compose.ui.focus.C_2 primaryFocusRequester, androidx.compose.ui.focus.C_2 secondaryFocusRequester,
            androidx.compose.runtime.r1_2 searchState) {
        kind = 1;
        this.primaryFocusRequester = primaryFocusRequester;
        this.secondaryFocusRequester = secondaryFocusRequester;
        this.searchState = searchState;
    }
}
