package com.syteto.tv.ui.player;

public enum FrameContentClass {
    BrightOrChanging,
    UniformBlack,
    Inconclusive,
    Unavailable;

    /**
     * Unavailable is what FrameLuminanceListener reports when a pixel copy fails.
     */
    private static final A3.a_2 $ENTRIES = V1.a_2.o(values());

    public static A3.a_2 getEntries() {
        return $ENTRIES;
    }
}
