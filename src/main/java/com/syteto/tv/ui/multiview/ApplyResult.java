/*
 * Lists four outcomes: Applied, two kinds of rejection, and Unchanged. The static initializer
 * builds a Kotlin EnumEntries list once from values(), and getEntries returns that list.
 */
package com.syteto.tv.ui.multiview;

public enum ApplyResult {
    Applied,
    RejectedCapacity,
    RejectedEmptyCatalog,
    Unchanged;
    private static final kotlin.enums.EnumEntries $ENTRIES;

    static {
        ApplyResult[] applyResultArray = ApplyResult.values();
        $ENTRIES = kotlin.enums.EnumEntriesKt.enumEntries(applyResultArray);
    }

    public static kotlin.enums.EnumEntries getEntries() {
        return $ENTRIES;
    }
}
