package com.syteto.tv.data;

import unnamed.rv;
import unnamed.uo;

/**
 * Source labels. getEntries returns one list built once at class load.
 */
public enum SourceLabel {
    IptvVod,
    RealDebrid,
    Torrentio;

    private static final rv $ENTRIES = uo.w(values());

    public static rv getEntries() {
        return $ENTRIES;
    }
}
