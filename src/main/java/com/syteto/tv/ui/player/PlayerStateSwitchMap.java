package com.syteto.tv.ui.player;

// Ordinal lookup table for switches over PlaybackState.
public abstract class PlayerStateSwitchMap {
    /**
     * Indexed by PlaybackState ordinal. The six listed constants map to 1 through 6, and any
     * other constant keeps 0, which matches no case.
     */
    public static final int[] $SwitchMap$com$mira$tv$ui$player$ConnectionState;

    static {
        int[] is = new int[PlaybackState.values().length];
        // Each store has its own guard, so a constant missing at runtime leaves only its slot at 0
        // and does not abort class initialization.
        try {
            is[PlaybackState.Connecting.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            is[PlaybackState.Verifying.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            is[PlaybackState.Error.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            is[PlaybackState.Buffering.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            is[PlaybackState.Playing.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            is[PlaybackState.Ended.ordinal()] = 6;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$mira$tv$ui$player$ConnectionState = is;
    }
}
