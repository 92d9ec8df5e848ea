package com.syteto.tv.data;

import unnamed.rv;
import unnamed.uo;

/**
 * Resolution outcomes. getEntries returns one list built once at class load.
 */
public enum ResolveState {
    Resolving,
    Ready,
    NoSource;

    private static final rv $ENTRIES = uo.w(values());

    public static rv getEntries() {
        return $ENTRIES;
    }
}
