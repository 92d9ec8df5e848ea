/*
 * Names the three discover groupings; their ordinals follow declaration order, so Collection is 0,
 * Studio 1 and Network 2.
 */
package com.syteto.tv.ui.discover;

public enum DiscoverCategory {
    Collection,
    Studio,
    Network;

    private static final kotlin.enums.EnumEntries ENTRIES = kotlin.enums.EnumEntriesKt.enumEntries(values());

    public static kotlin.enums.EnumEntries getEntries() {
        return ENTRIES;
    }
}
