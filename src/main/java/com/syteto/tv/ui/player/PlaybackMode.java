package com.syteto.tv.ui.player;

/**
 * Declaration order fixes ordinal() and the order of values(); reordering changes both.
 */
public enum PlaybackMode {
    LIVE,
    REPLAY,
    NONE;

    private static final kotlin.enums.EnumEntries $ENTRIES = kotlin.enums.EnumEntriesKt.enumEntries(values());

    public static kotlin.enums.EnumEntries getEntries() {
        return $ENTRIES;
    }
}
