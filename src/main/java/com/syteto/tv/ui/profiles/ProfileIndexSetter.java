package com.syteto.tv.ui.profiles;

import androidx.compose.runtime.n0_2;
import androidx.compose.runtime.u0_2;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Runs state.i with the index captured at construction, not the value current when it runs. state
 * must really be a u0_2 or invoke throws ClassCastException.
 */
public final class ProfileIndexSetter implements Function0 {
    public final int index;
    public final n0_2 state;

    public ProfileIndexSetter(n0_2 state, int index) {
        this.index = index;
        this.state = state;
    }

    @Override
    public final Object invoke() {
        ((u0_2) this.state).i(this.index);
        return Unit.INSTANCE;
    }
}
