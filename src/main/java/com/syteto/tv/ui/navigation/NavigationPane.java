/*
 * Enumerates three navigation panes, Content, Sidebar and Default, and caches them as an
 * EnumEntries list.
 */
package com.syteto.tv.ui.navigation;

public enum NavigationPane {
    Content,
    Sidebar,
    Default;

    private static final kotlin.enums.EnumEntries $ENTRIES = kotlin.enums.EnumEntriesKt.enumEntries(values());

    public static kotlin.enums.EnumEntries getEntries() {
        return $ENTRIES;
    }
}
