package com.syteto.tv.ui.player;

public enum PlaybackState {
    Connecting,
    Verifying,
    Playing,
    Buffering,
    Ended,
    Error;

    /**
     * Built once from values(), so getEntries always returns the same object.
     */
    private static final A3.a_2 $ENTRIES = V1.a_2.o(values());

    public static A3.a_2 getEntries() {
        return $ENTRIES;
    }
}
