/*
 * Lists two orderings: sports-aware and catalog order. getEntries exposes them as a Kotlin
 * EnumEntries list built once.
 */
package com.syteto.tv.ui.multiview;

public enum SortMode {
    SportsAware,
    CatalogOrder;
    private static final kotlin.enums.EnumEntries $ENTRIES;

    static {
        SortMode[] sortModeArray = SortMode.values();
        $ENTRIES = kotlin.enums.EnumEntriesKt.enumEntries(sortModeArray);
    }

    public static kotlin.enums.EnumEntries getEntries() {
        return $ENTRIES;
    }
}
