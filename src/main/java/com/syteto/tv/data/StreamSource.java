package com.syteto.tv.data;

/**
 * Where a stream URL came from.
 */
public enum StreamSource {
    PremiumCdn,
    XstreamVod,
    XstreamLive,
    Unknown;

    /**
     * Cached list of enum constants.
     */
    private static final kotlin.enums.EnumEntries ENTRIES = kotlin.enums.EnumEntriesKt.enumEntries(values());

    /**
     * Returns the same list on every call, in declaration order.
     */
    public static kotlin.enums.EnumEntries getEntries() {
        return ENTRIES;
    }
}
