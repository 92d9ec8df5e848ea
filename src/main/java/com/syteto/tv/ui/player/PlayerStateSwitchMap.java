package com.syteto.tv.ui.player;

// Ordinal lookup table for switches over ConnectionState.
public abstract class PlayerStateSwitchMap {
    /**
     * Indexed by ConnectionState ordinal. The six listed constants map to 1 through 6, and any
     * other constant keeps 0, which matches no case.
     */
    public static final int[] $SwitchMap$com$mira$tv$ui$player$ConnectionState;

    static {
        int[] is = new int[ConnectionState.values().length];
        // Each store has its own guard, so a constant missing at runtime leaves only its slot at 0
        // and does not abort class initialization.
        try {
            is[ConnectionState.Connecting.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            is[ConnectionState.Verifying.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            is[ConnectionState.Error.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            is[ConnectionState.Buffering.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            is[ConnectionState.Playing.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            is[ConnectionState.Ended.ordinal()] = 6;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$mira$tv$ui$player$ConnectionState = is;
    }
}
