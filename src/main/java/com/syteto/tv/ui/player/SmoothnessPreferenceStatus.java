/*
 * Five status values starting at PENDING; getEntries returns them in declaration order from a list
 * built once.
 */
package com.syteto.tv.ui.player;

public enum SmoothnessPreferenceStatus {
    PENDING,
    HONORED,
    UNSUPPORTED,
    ALREADY_SMOOTH,
    DISALLOWED;

    private static final kotlin.enums.EnumEntries entries = kotlin.enums.EnumEntriesKt.enumEntries(values());

    public static kotlin.enums.EnumEntries getEntries() {
        return entries;
    }
}
