package com.syteto.tv.ui.multiview;

import G3.a_2;
import androidx.compose.runtime.n0_2;
import androidx.compose.runtime.u0_2;
import androidx.compose.ui.focus.C_2;
import java.util.List;
import v3.p_2;
import v3.w_2;

/**
 * The constructor decides the behaviour: the (index, state, list) form sets caseIndex 0, and the
 * (receiver, text, index) form sets 1.
 */
public final class TileFocusAction implements a_2 {
    public final int caseIndex;
    public final int index;
    public final Object input;
    public final Object receiver;

    public TileFocusAction(int index, n0_2 indexState, List list) {
        this.caseIndex = 0;
        this.index = index;
        this.receiver = indexState;
        this.input = list;
    }

    @Override
    public final Object invoke() {
        switch (this.caseIndex) {
            default: {
                CharSequence charSequence = (CharSequence)this.input;
                return kotlin.text.j_2.a((kotlin.text.j_2)this.receiver, charSequence, this.index);
            }
            case 0: 
        }
        List list = (List)this.input;
        u0_2 indexState = (u0_2)((n0_2)this.receiver);
        int index = this.index;
        // The index is stored before the focus attempt, so it stays set even when that attempt
        // fails.
        indexState.i(index);
        // Throwables from the list lookup or the focus call are caught here and not rethrown, so
        // invoke always returns normally.
        try {
            C_2 focusRequester = (C_2)kotlin.collections.o.D0(index, list);
            v3.o.constructor_impl(focusRequester == null ? null : Boolean.valueOf(C_2.b(focusRequester)));
        }
        catch (Throwable throwable) {
            v3.o.constructor_impl(p_2.a(throwable));
        }
        return w_2.a;
    }

    public TileFocusAction(kotlin.text.j_2 receiver, CharSequence charSequence, int index) {
        this.caseIndex = 1;
        this.receiver = receiver;
        this.input = charSequence;
        this.index = index;
    }
}
