package com.syteto.tv.ui.profiles;

import androidx.compose.runtime.MutableIntState;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Sets state's value to the index captured at construction, not the value current when it runs.
 */
public final class ProfileIndexSetter implements Function0 {
    public final int index;
    public final MutableIntState state;

    public ProfileIndexSetter(MutableIntState state, int index) {
        this.index = index;
        this.state = state;
    }

    @Override
    public final Object invoke() {
        this.state.setIntValue(this.index);
        return Unit.INSTANCE;
    }
}
