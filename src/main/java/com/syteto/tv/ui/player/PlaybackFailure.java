package com.syteto.tv.ui.player;

/**
 * Declaration order fixes ordinal() and the order of values().
 */
public enum PlaybackFailure {
    IO,
    BehindWindow,
    NoFrame,
    Decoder,
    Ended;

    private static final kotlin.enums.EnumEntries $ENTRIES = kotlin.enums.EnumEntriesKt.enumEntries(values());

    public static kotlin.enums.EnumEntries getEntries() {
        return $ENTRIES;
    }
}
