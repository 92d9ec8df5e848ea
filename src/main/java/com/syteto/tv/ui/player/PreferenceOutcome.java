/*
 * Seven outcome values, HONORED first and FAILED last; getEntries returns them in declaration
 * order from a list built once.
 */
package com.syteto.tv.ui.player;

public enum PreferenceOutcome {
    HONORED,
    ALREADY_SMOOTH,
    PREFERENCE_DISALLOWED,
    TIMED_OUT,
    UNSUPPORTED,
    CLEARED,
    FAILED;

    private static final kotlin.enums.EnumEntries entries = kotlin.enums.EnumEntriesKt.enumEntries(values());

    public static kotlin.enums.EnumEntries getEntries() {
        return entries;
    }
}
