package com.syteto.tv.ui.player;

// Ordinal lookup table for switches over PlaybackState.
public abstract class ConnectionStateSwitchMap {
    /**
     * Covers only Connecting, Verifying and Error, as 1 to 3. Every other PlaybackState ordinal
     * stays 0, so a switch through this table treats it as matching no case.
     */
    public static final int[] $SwitchMap$com$mira$tv$ui$player$ConnectionState;

    static {
        int[] is = new int[PlaybackState.values().length];
        try {
            is[PlaybackState.Connecting.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            is[PlaybackState.Verifying.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            is[PlaybackState.Error.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$mira$tv$ui$player$ConnectionState = is;
    }
}
