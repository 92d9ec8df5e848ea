/*
 * Five period kinds, HOCKEY through UNKNOWN, with a shared entries list built once from values().
 */
package com.syteto.tv.ui.livetv;

public enum PeriodType {
    HOCKEY,
    QUARTERS,
    HALVES,
    INNINGS,
    UNKNOWN;

    private static final kotlin.enums.EnumEntries $ENTRIES = kotlin.enums.EnumEntriesKt.enumEntries(values());

    public static kotlin.enums.EnumEntries getEntries() {
        return $ENTRIES;
    }
}
