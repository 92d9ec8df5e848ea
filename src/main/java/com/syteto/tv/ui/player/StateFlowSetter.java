/*
 * Collects Boolean values from a flow into one of two state fields of PlayerScreenState. Target 0
 * writes collectedFlag, and any other target writes secondCollectedFlag.
 */
package com.syteto.tv.ui.player;

public final class StateFlowSetter implements kotlinx.coroutines.flow.FlowCollector {
    public final int target;
    public final PlayerScreenState state;

    public StateFlowSetter(PlayerScreenState state, int target) {
        this.target = target;
        this.state = state;
    }

    @Override
    public final Object emit(Object value, kotlin.coroutines.Continuation completion) {
        switch (this.target) {
            case 0:
                {
                    // Each value is cast to Boolean, so a non-Boolean emission throws
                    // ClassCastException. A null value is stored as it is.
                    Boolean flag = (Boolean) value;
                    state.collectedFlag.setValue(flag);
                    return kotlin.Unit.INSTANCE;
                }
            default:
                {
                    Boolean flag = (Boolean) value;
                    state.secondCollectedFlag.setValue(flag);
                    return kotlin.Unit.INSTANCE;
                }
        }
    }
}
