package com.syteto.tv.ui.livetv;

public enum LiveTvSection {
    SEARCH,
    CATEGORY,
    CHANNEL,
    GUIDE,
    EVENTS;

    /**
     * Built once from values() at class load, and getEntries returns that same instance.
     */
    private static final A3.a_2 $ENTRIES = V1.a_2.o(values());

    public static A3.a_2 getEntries() {
        return $ENTRIES;
    }
}
