/*
 * Two constants, SIMILAR_ROW and CANCEL, exposed as a fixed list through getEntries.
 */
package com.syteto.tv.ui.detail;

public enum DetailAction {
    SIMILAR_ROW,
    CANCEL;
    private static final kotlin.enums.EnumEntries ENTRIES = kotlin.enums.EnumEntriesKt.enumEntries(values());

    public static kotlin.enums.EnumEntries getEntries() {
        return ENTRIES;
    }
}
