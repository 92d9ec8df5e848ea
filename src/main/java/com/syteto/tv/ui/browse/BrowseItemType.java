/*
 * Lists the two kinds of browse item, with an EnumEntries list built once from values().
 */
package com.syteto.tv.ui.browse;

public enum BrowseItemType {
    CatalogueChip,
    RailCard;

    private static final kotlin.enums.EnumEntries $ENTRIES = kotlin.enums.EnumEntriesKt.enumEntries(values());

    public static kotlin.enums.EnumEntries getEntries() {
        return $ENTRIES;
    }
}
