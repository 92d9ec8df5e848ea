/*
 * Two states whose getEntries list is built once from values() in declaration order.
 */
package com.syteto.tv.ui.livetv;

public enum LiveTvEmptyState {
    NO_CHANNELS,
    UNAVAILABLE;

    private static final kotlin.enums.EnumEntries $ENTRIES = kotlin.enums.EnumEntriesKt.enumEntries(values());

    public static kotlin.enums.EnumEntries getEntries() {
        return $ENTRIES;
    }
}
