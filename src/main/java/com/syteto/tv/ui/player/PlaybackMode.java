package com.syteto.tv.ui.player;

/**
 * Declaration order fixes ordinal() and the order of values(); reordering changes both.
 */
public enum PlaybackMode {
    LIVE,
    REPLAY,
    NONE;

    private static final A3.a_2 $ENTRIES = V1.a_2.o(values());

    public static A3.a_2 getEntries() {
        return $ENTRIES;
    }
}
