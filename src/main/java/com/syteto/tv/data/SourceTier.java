package com.syteto.tv.data;

import unnamed.rv;
import unnamed.uo;

/**
 * Source tiers. getEntries returns one list built once at class load.
 */
public enum SourceTier {
    Stream,
    Download;

    private static final rv $ENTRIES = uo.w(values());

    public static rv getEntries() {
        return $ENTRIES;
    }
}
