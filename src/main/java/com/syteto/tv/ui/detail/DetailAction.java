package com.syteto.tv.ui.detail;

/**
 * Ordinals index DetailActionSwitchMap. Any constant added but not mapped there reads 0.
 */
public enum DetailAction {
    SIMILAR_ROW,
    CANCEL;
    private static final A3.EnumEntries ENTRIES = V1.EnumEntriesKt.enumEntries(values());

    public static A3.EnumEntries getEntries() {
        return ENTRIES;
    }
}
