package com.syteto.tv.data;

public enum RefreshPolicy {
    /**
     * Declaration order fixes the ordinals. Reordering changes them.
     */
    UNKNOWN,
    NEVER,
    SEAMLESS_ONLY,
    ALWAYS;

    /**
     * Cached list of enum constants.
     */
    private static final A3.a_2 ENTRIES = V1.a_2.o(values());

    public static A3.a_2 getEntries() {
        return ENTRIES;
    }
}
