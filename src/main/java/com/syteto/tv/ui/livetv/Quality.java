/*
 * Three quality levels, High, Medium and Low, whose getEntries list is built once in declaration
 * order.
 */
package com.syteto.tv.ui.livetv;

public enum Quality {
    High,
    Medium,
    Low;

    private static final kotlin.enums.EnumEntries $ENTRIES = kotlin.enums.EnumEntriesKt.enumEntries(values());

    public static kotlin.enums.EnumEntries getEntries() {
        return $ENTRIES;
    }
}
