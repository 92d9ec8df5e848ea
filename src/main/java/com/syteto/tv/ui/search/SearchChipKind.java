/*
 * Two search chip kinds, ASK_CHIP and NONE, with their entries list built once and shared.
 */
package com.syteto.tv.ui.search;

import kotlin.enums.EnumEntries;

public enum SearchChipKind {
    ASK_CHIP,
    NONE;

    private static final EnumEntries $ENTRIES = kotlin.enums.EnumEntriesKt.enumEntries(values());

    public static EnumEntries getEntries() {
        return $ENTRIES;
    }
}
