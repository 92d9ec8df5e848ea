package com.syteto.tv.ui.player;

/**
 * Declaration order fixes ordinal() and the order of values().
 */
public enum FocusRestoreTarget {
    NONE,
    ENTRY,
    RESTORE,
    ROOT;

    private static final A3.a_2 $ENTRIES = V1.a_2.o(values());

    public static A3.a_2 getEntries() {
        return $ENTRIES;
    }
}
