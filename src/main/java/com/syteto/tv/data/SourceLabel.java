/*
 * Declares the IptvVod, RealDebrid and Torrentio constants. getEntries returns an EnumEntries list
 * built once from values().
 */
package com.syteto.tv.data;

import kotlin.enums.EnumEntries;

public enum SourceLabel {
    IptvVod,
    RealDebrid,
    Torrentio;

    private static final kotlin.enums.EnumEntries $ENTRIES = kotlin.enums.EnumEntriesKt.enumEntries(values());

    public static kotlin.enums.EnumEntries getEntries() {
        return $ENTRIES;
    }
}
