package com.syteto.tv.ui.player;

public enum PlaybackStartReason {
    NO_FIRST_FRAME,
    RENDERER_STARVED;

    /**
     * Built from values() once at class load; getEntries always returns this same object.
     */
    private static final A3.a_2 entries = V1.a_2.o(values());

    public static A3.a_2 getEntries() {
        return entries;
    }
}
