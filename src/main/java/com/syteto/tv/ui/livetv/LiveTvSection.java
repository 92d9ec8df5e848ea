/*
 * Five live TV sections, SEARCH through EVENTS, whose ordinals index the section switch maps.
 */
package com.syteto.tv.ui.livetv;

public enum LiveTvSection {
    SEARCH,
    CATEGORY,
    CHANNEL,
    GUIDE,
    EVENTS;

    private static final kotlin.enums.EnumEntries $ENTRIES = kotlin.enums.EnumEntriesKt.enumEntries(values());

    public static kotlin.enums.EnumEntries getEntries() {
        return $ENTRIES;
    }
}
