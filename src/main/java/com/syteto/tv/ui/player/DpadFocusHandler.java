/*
 * Handles key events for a row of focus targets, moving focus backward or forward through the
 * slots list with wrap-around. It reads the active position from a shared MutableIntState and does
 * not write it. The two variants differ only in how they read that position: variant 0 reads the
 * state object directly, and the other goes through PlayerScreenKt.RatingDialog$lambda$455. It
 * returns true for the four recognised keys, and false for any other key or any event the initial
 * check rejects.
 */
package com.syteto.tv.ui.player;

import android.view.KeyEvent;

import java.util.List;

public final class DpadFocusHandler implements kotlin.jvm.functions.Function1 {
    public final int variant;
    /**
     * Focus requesters in focus order; invoke casts each element to FocusRequester and needs at
     * least one element.
     */
    public final List slots;
    public final androidx.compose.runtime.MutableIntState activeSlot;

    public DpadFocusHandler(int variant, androidx.compose.runtime.MutableIntState activeSlot, List slots) {
        this.variant = variant;
        this.slots = slots;
        this.activeSlot = activeSlot;
    }

    @Override
    public final Object invoke(Object value) {
        switch (variant) {
            case 0:
                {
                    KeyEvent event = ((G.b_2) value).a;
                    Boolean handled;
                    // Events that fail this check are reported as unhandled, so Compose passes
                    // them on to other key handlers.
                    if (!androidx.compose.ui.semantics.H_2.v(event, "event", event, 2)) {
                        handled = Boolean.FALSE;
                    } else {
                        long key = X3.l_2.i(event.getKeyCode());
                        boolean backwardKey = G.a_2.a(key, G.a_2.e);
                        androidx.compose.runtime.MutableIntState activeSlot = this.activeSlot;
                        List slots = this.slots;
                        boolean consumed = true;
                        // Keys matching constant e or c move backward and keys matching f or d
                        // move forward; any other key leaves focus alone and yields false.
                        if (!backwardKey && !G.a_2.a(key, G.a_2.c)) {
                            if (!G.a_2.a(key, G.a_2.f) && !G.a_2.a(key, G.a_2.d)) {
                                consumed = false;
                            } else {
                                // Example with three slots: active 2 gives (2 + 1) % 3 = 0,
                                // wrapping to the first slot. An empty list makes this modulo
                                // throw ArithmeticException before the try is reached.
                                int next = (((androidx.compose.runtime.u0_2) activeSlot).h() + 1) % slots.size();
                                // A Throwable from the focus request is caught and wrapped, and
                                // the wrapped result is dropped, so a failed request still returns
                                // true.
                                try {
                                    v3.o.constructor_impl(androidx.compose.ui.focus.FocusRequester.b((androidx.compose.ui.focus.FocusRequester) slots.get(next)));
                                } catch (Throwable e) {
                                    v3.o.constructor_impl(v3.p_2.a(e));
                                }
                            }
                        } else {
                            int current = ((androidx.compose.runtime.u0_2) activeSlot).h();
                            // Adding the size keeps the dividend non-negative because Java's %
                            // keeps the sign: active 0 of three gives (3 + 0 - 1) % 3 = 2, the
                            // last slot.
                            int previous = (slots.size() + current - 1) % slots.size();
                            try {
                                v3.o.constructor_impl(androidx.compose.ui.focus.FocusRequester.b((androidx.compose.ui.focus.FocusRequester) slots.get(previous)));
                            } catch (Throwable e) {
                                v3.o.constructor_impl(v3.p_2.a(e));
                            }
                        }
                        handled = consumed;
                    }
                    return handled;
                }
            default:
                {
                    KeyEvent event = ((G.b_2) value).a;
                    Boolean handled;
                    if (!androidx.compose.ui.semantics.H_2.v(event, "event", event, 2)) {
                        handled = Boolean.FALSE;
                    } else {
                        long key = X3.l_2.i(event.getKeyCode());
                        boolean backwardKey = G.a_2.a(key, G.a_2.e);
                        androidx.compose.runtime.MutableIntState activeSlot = this.activeSlot;
                        List slots = this.slots;
                        boolean consumed = true;
                        if (!backwardKey && !G.a_2.a(key, G.a_2.c)) {
                            if (!G.a_2.a(key, G.a_2.f) && !G.a_2.a(key, G.a_2.d)) {
                                consumed = false;
                            } else {
                                // Same computation as variant 0, but the current position is read
                                // through PlayerScreenKt.RatingDialog$lambda$455.
                                int next = (PlayerScreenKt.RatingDialog$lambda$455(activeSlot) + 1) % slots.size();
                                try {
                                    v3.o.constructor_impl(androidx.compose.ui.focus.FocusRequester.b((androidx.compose.ui.focus.FocusRequester) slots.get(next)));
                                } catch (Throwable e) {
                                    v3.o.constructor_impl(v3.p_2.a(e));
                                }
                            }
                        } else {
                            int current = PlayerScreenKt.RatingDialog$lambda$455(activeSlot);
                            int previous = (slots.size() + current - 1) % slots.size();
                            try {
                                v3.o.constructor_impl(androidx.compose.ui.focus.FocusRequester.b((androidx.compose.ui.focus.FocusRequester) slots.get(previous)));
                            } catch (Throwable e) {
                                v3.o.constructor_impl(v3.p_2.a(e));
                            }
                        }
                        handled = consumed;
                    }
                    return handled;
                }
        }
    }
}
