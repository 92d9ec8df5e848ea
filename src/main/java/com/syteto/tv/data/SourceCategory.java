/*
 * Declares the PremiumCdn, XstreamVod, XstreamLive and Unknown constants. getEntries returns an
 * EnumEntries list built once from values().
 */
package com.syteto.tv.data;

import kotlin.enums.EnumEntries;

public enum SourceCategory {
    PremiumCdn,
    XstreamVod,
    XstreamLive,
    Unknown;

    private static final kotlin.enums.EnumEntries $ENTRIES = kotlin.enums.EnumEntriesKt.enumEntries(values());

    public static kotlin.enums.EnumEntries getEntries() {
        return $ENTRIES;
    }
}
