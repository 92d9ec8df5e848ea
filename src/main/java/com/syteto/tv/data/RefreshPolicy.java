/*
 * Four refresh policies, UNKNOWN through ALWAYS; getEntries returns the list built once from
 * values() when the class loads.
 */
package com.syteto.tv.data;

public enum RefreshPolicy {
    UNKNOWN,
    NEVER,
    SEAMLESS_ONLY,
    ALWAYS;

    /**
     * Cached list of enum constants.
     */
    private static final kotlin.enums.EnumEntries ENTRIES = kotlin.enums.EnumEntriesKt.enumEntries(values());

    public static kotlin.enums.EnumEntries getEntries() {
        return ENTRIES;
    }
}
