/*
 * Four stream container kinds whose declaration order fixes ordinals 0 to 3, which
 * PlayerTypeSwitchMap's table indexes.
 */
package com.syteto.tv;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum StreamFormat {
    Hls,
    Mp4,
    Mkv,
    Live;

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

    public static EnumEntries getEntries() {
        return $ENTRIES;
    }
}
