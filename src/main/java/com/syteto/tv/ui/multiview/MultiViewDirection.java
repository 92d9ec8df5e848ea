/*
 * Enumerates the four directions Up, Down, Left and Right, and exposes them as a cached
 * EnumEntries list.
 */
package com.syteto.tv.ui.multiview;

public enum MultiViewDirection {
    Up,
    Down,
    Left,
    Right;

    private static final kotlin.enums.EnumEntries $ENTRIES = kotlin.enums.EnumEntriesKt.enumEntries(values());

    public static kotlin.enums.EnumEntries getEntries() {
        return $ENTRIES;
    }
}
