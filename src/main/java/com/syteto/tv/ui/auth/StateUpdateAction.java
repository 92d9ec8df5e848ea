package com.syteto.tv.ui.auth;

import androidx.compose.runtime.MutableIntState;
import androidx.compose.runtime.MutableState;
import kotlin.Unit;

/**
 * Every kind adds one to the token, even when the stored value does not change, so anything
 * watching the token sees each call. The token is read and written as a MutableIntState, so
 * any int state will do.
 */
public final class StateUpdateAction implements kotlin.jvm.functions.Function0 {
    public final int kind;
    public final MutableState $focusWithinRoot$delegate;
    public final MutableIntState $clarityVisibleToken$delegate;

    public StateUpdateAction(int kind, MutableIntState token, MutableState state) {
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
                    MutableIntState token = this.$clarityVisibleToken$delegate;
                    token.setIntValue(token.getIntValue() + 1);
                    return Unit.INSTANCE;
                }
            case 1:
                {
                    this.$focusWithinRoot$delegate.setValue(Boolean.FALSE);
                    MutableIntState token = this.$clarityVisibleToken$delegate;
                    token.setIntValue(token.getIntValue() + 1);
                    return Unit.INSTANCE;
                }
            default:
                {
                    this.$focusWithinRoot$delegate.setValue(null);
                    MutableIntState token = this.$clarityVisibleToken$delegate;
                    token.setIntValue(token.getIntValue() + 1);
                    return Unit.INSTANCE;
                }
        }
    }
}
