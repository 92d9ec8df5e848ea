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
    private static final A3.a_2 ENTRIES = V1.a_2.o(values());

    /**
     * Returns the same list on every call, in declaration order.
     */
    public static A3.a_2 getEntries() {
        return ENTRIES;
    }
}
