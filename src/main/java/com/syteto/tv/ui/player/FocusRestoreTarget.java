/*
 * Four focus restoration targets, NONE through ROOT, listed once by getEntries from values().
 */
package com.syteto.tv.ui.player;

public enum FocusRestoreTarget {
    NONE,
    ENTRY,
    RESTORE,
    ROOT;

    private static final kotlin.enums.EnumEntries $ENTRIES = kotlin.enums.EnumEntriesKt.enumEntries(values());

    public static kotlin.enums.EnumEntries getEntries() {
        return $ENTRIES;
    }
}
