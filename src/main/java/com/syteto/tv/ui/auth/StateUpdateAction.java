package com.syteto.tv.ui.auth;

import androidx.compose.runtime.n0_2;
import androidx.compose.runtime.p0_2;
import androidx.compose.runtime.u0_2;

/**
 * Every kind adds one to the token, even when the stored value does not change, so anything
 * watching the token sees each call. The token must really be a u0_2, or invoke throws
 * ClassCastException.
 */
public final class StateUpdateAction implements G3.a_2 {
    public final int kind;
    public final p0_2 $focusWithinRoot$delegate;
    public final n0_2 $clarityVisibleToken$delegate;

    public StateUpdateAction(int kind, n0_2 token, p0_2 state) {
        this.kind = kind;
        this.$focusWithinRoot$delegate = state;
        this.$clarityVisibleToken$delegate = token;
    }

    // Kind 0 stores true, kind 1 false, anything else clears the value; every kind bumps the token.
    @Override
    public final Object invoke() {
        switch (kind) {
            case 0:
                {
                    Boolean bl2 = Boolean.TRUE;
                    this.$focusWithinRoot$delegate.setValue(bl2);
                    // The read and the write are two separate calls, so the token goes up by
                    // exactly one per invoke.
                    u0_2 token = (u0_2) this.$clarityVisibleToken$delegate;
                    token.i(token.h() + 1);
                    return v3.w_2.a;
                }
            case 1:
                {
                    this.$focusWithinRoot$delegate.setValue(Boolean.FALSE);
                    u0_2 token = (u0_2) this.$clarityVisibleToken$delegate;
                    token.i(token.h() + 1);
                    return v3.w_2.a;
                }
            default:
                {
                    this.$focusWithinRoot$delegate.setValue(null);
                    u0_2 token = (u0_2) this.$clarityVisibleToken$delegate;
                    token.i(token.h() + 1);
                    return v3.w_2.a;
                }
        }
    }
}
