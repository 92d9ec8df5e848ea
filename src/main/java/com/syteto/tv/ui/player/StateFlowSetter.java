package com.syteto.tv.ui.player;

public final class StateFlowSetter implements kotlinx.coroutines.flow.i_2 {
    public final int target;
    public final PlayerState state;

    public StateFlowSetter(PlayerState state, int target) {
        this.target = target;
        this.state = state;
    }

    @Override
    public final Object emit(Object value, y3.d completion) {
        // Target 0 writes collectedFlag; every other value, not just 1, writes
        // secondCollectedFlag. A non-Boolean value throws ClassCastException.
        switch (this.target) {
            case 0:
                {
                    Boolean flag = (Boolean) value;
                    state.collectedFlag.setValue(flag);
                    return v3.w_2.a;
                }
            default:
                {
                    Boolean flag = (Boolean) value;
                    state.secondCollectedFlag.setValue(flag);
                    return v3.w_2.a;
                }
        }
    }
}
