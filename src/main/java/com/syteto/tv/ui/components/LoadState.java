/*
 * Four loading phases; getEntries returns one EnumEntries list built from values() when the enum
 * class loads.
 */
package com.syteto.tv.ui.components;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum LoadState {
    Shimmer,
    StillLoading,
    Resolved,
    Failed;

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

    public static EnumEntries getEntries() {
        return $ENTRIES;
    }
}
