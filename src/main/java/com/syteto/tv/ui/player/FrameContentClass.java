/*
 * Classes a sampled video frame can fall into. FrameLuminanceListener sets Unavailable itself and
 * takes the other results from classifyLuminanceFrame.
 */
package com.syteto.tv.ui.player;

public enum FrameContentClass {
    BrightOrChanging,
    UniformBlack,
    Inconclusive,
    Unavailable;

    private static final kotlin.enums.EnumEntries $ENTRIES = kotlin.enums.EnumEntriesKt.enumEntries(values());

    public static kotlin.enums.EnumEntries getEntries() {
        return $ENTRIES;
    }
}
