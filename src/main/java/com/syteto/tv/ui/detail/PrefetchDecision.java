/*
 * Seven constants, six of them named SKIP or KEEP plus FETCH. They are exposed as a fixed list
 * built from values() and returned by getEntries.
 */
package com.syteto.tv.ui.detail;

public enum PrefetchDecision {
    SKIP_NOT_PREFETCHABLE,
    SKIP_IN_FLIGHT,
    SKIP_FRESH,
    KEEP_PENDING,
    SKIP_CONCURRENCY,
    SKIP_SESSION_CAP,
    FETCH;
    private static final kotlin.enums.EnumEntries ENTRIES = kotlin.enums.EnumEntriesKt.enumEntries(values());

    public static kotlin.enums.EnumEntries getEntries() {
        return ENTRIES;
    }
}
