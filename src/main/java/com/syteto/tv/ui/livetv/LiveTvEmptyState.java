package com.syteto.tv.ui.livetv;

public enum LiveTvEmptyState {
    NO_CHANNELS,
    UNAVAILABLE;

    /**
     * Built once from values(); constant order fixes ordinals and the order of the entries.
     */
    private static final A3.a_2 $ENTRIES = V1.a_2.o(values());

    public static A3.a_2 getEntries() {
        return $ENTRIES;
    }
}
