package com.syteto.tv.data;

import unnamed.rv;
import unnamed.uo;

/**
 * Source categories. getEntries returns one list built once at class load.
 */
public enum SourceCategory {
    PremiumCdn,
    XstreamVod,
    XstreamLive,
    Unknown;

    private static final rv $ENTRIES = uo.w(values());

    public static rv getEntries() {
        return $ENTRIES;
    }
}
