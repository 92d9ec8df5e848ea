/*
 * A key callback that checks for one key per kind and then calls a method on the stored handle:
 * kind 0 tests against G.a_2.c, kind 1 against G.a_2.d, and any other kind against G.a_2.e. Kinds
 * 0 and 1 return true only when the key matched and C_2.b did not throw. Other kinds call d() on a
 * match and always return false. BrowseRowContent creates kind 0 for its selected-focus handle.
 */
package com.syteto.tv.ui.browse;

import android.view.KeyEvent;

public final class KeyEventHandler implements G3.c_2 {
    public final int kind;
    public final androidx.compose.ui.focus.C_2 $anchorRequester;

    /**
     * Fixes kind at 1, so invoke tests the key against G.a_2.d.
     */
    public KeyEventHandler(androidx.compose.foundation.lazy.c_2 listScope, androidx.compose.ui.focus.C_2 anchorRequester) {
        kind = 1;
        this.$anchorRequester = anchorRequester;
    }

    @Override
    public final Object invoke(Object event) {
        switch (kind) {
            case 0:
                {
                    KeyEvent nativeEvent = ((G.b_2) event).a;
                    boolean moved;
                    // Both conditions must hold: H_2.v on the native event, and a match after
                    // X3.l_2.i maps getKeyCode().
                    if (androidx.compose.ui.semantics.H_2.v(nativeEvent, "e", nativeEvent, 2)
                            && G.a_2.a(X3.l_2.i(nativeEvent.getKeyCode()), G.a_2.c)) {
                        androidx.compose.ui.focus.C_2 anchorRequester = this.$anchorRequester;
                        Object result;
                        // Any Throwable from C_2.b is caught and wrapped, so a failing call yields
                        // false instead of propagating.
                        try {
                            result = v3.o.constructor_impl(androidx.compose.ui.focus.C_2.b(anchorRequester));
                        } catch (Throwable e) {
                            result = v3.o.constructor_impl(v3.p_2.a(e));
                        }
                        // True only on a successful result; e.g. a matching key whose call throws
                        // returns false, as does any non-matching key.
                        moved = v3.o.isSuccess_impl(result);
                    } else {
                        moved = false;
                    }
                    return moved;
                }
            case 1:
                {
                    KeyEvent nativeEvent = ((G.b_2) event).a;
                    boolean moved;
                    if (androidx.compose.ui.semantics.H_2.v(nativeEvent, "e", nativeEvent, 2)
                            && G.a_2.a(X3.l_2.i(nativeEvent.getKeyCode()), G.a_2.d)) {
                        androidx.compose.ui.focus.C_2 anchorRequester = this.$anchorRequester;
                        Object result;
                        try {
                            result = v3.o.constructor_impl(androidx.compose.ui.focus.C_2.b(anchorRequester));
                        } catch (Throwable e) {
                            result = v3.o.constructor_impl(v3.p_2.a(e));
                        }
                        moved = v3.o.isSuccess_impl(result);
                    } else {
                        moved = false;
                    }
                    return moved;
                }
            default:
                {
                    // Requests focus on a matching key but never consumes the event.
                    KeyEvent nativeEvent = ((G.b_2) event).a;
                    if (androidx.compose.ui.semantics.H_2.v(nativeEvent, "e", nativeEvent, 2)
                            && G.a_2.a(X3.l_2.i(nativeEvent.getKeyCode()), G.a_2.e)) {
                        androidx.compose.ui.focus.C_2 anchorRequester = this.$anchorRequester;
                        try {
                            // A Throwable from d() is caught and dropped, so it cannot escape the
                            // handler.
                            v3.o.constructor_impl(anchorRequester.d());
                        } catch (Throwable e) {
                            v3.o.constructor_impl(v3.p_2.a(e));
                        }
                    }
                    return Boolean.FALSE;
                }
        }
    }

    /**
     * General constructor: 0 or 1 pick the c or d key test, and any other value falls to the
     * default branch.
     */
    public KeyEventHandler(androidx.compose.ui.focus.C_2 anchorRequester, int kind) {
        this.kind = kind;
        this.$anchorRequester = anchorRequester;
    }
}
