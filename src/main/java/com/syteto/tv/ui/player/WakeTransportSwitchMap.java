package com.syteto.tv.ui.player;

// Ordinal lookup table for switches over InputAction.
public abstract class WakeTransportSwitchMap {
    /**
     * WAKE_TO_TRANSPORT maps to 1, WAKE_TRANSPORT_LEFT to 2 and WAKE_TRANSPORT_RIGHT to 3. Any
     * other InputAction ordinal keeps 0, and a constant missing at runtime only leaves its
     * slot empty.
     */
    public static final int[] $SwitchMap$com$mira$tv$ui$player$TransportWakeAction;

    static {
        int[] is = new int[InputAction.values().length];
        try {
            is[InputAction.WAKE_TO_TRANSPORT.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            is[InputAction.WAKE_TRANSPORT_LEFT.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            is[InputAction.WAKE_TRANSPORT_RIGHT.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$mira$tv$ui$player$TransportWakeAction = is;
    }
}
