package com.syteto.tv.ui.search;

import kotlin.enums.EnumEntries;

public enum SearchChipKind {
    ASK_CHIP,
    NONE;

    /**
     * Built once when the class loads. Changing the constant order changes ordinals.
     */
    private static final EnumEntries $ENTRIES = V1.a_2.o(values());

    public static EnumEntries getEntries() {
        return $ENTRIES;
    }
}
