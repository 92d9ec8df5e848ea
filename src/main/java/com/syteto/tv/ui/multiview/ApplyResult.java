package com.syteto.tv.ui.multiview;

/**
 * Reordering these constants changes their ordinals and the order of values().
 */
public enum ApplyResult {
    Applied,
    RejectedCapacity,
    RejectedEmptyCatalog,
    Unchanged;
    private static final A3.a_2 $ENTRIES;

    static {
        ApplyResult[] applyResultArray = ApplyResult.values();
        $ENTRIES = V1.a_2.o(applyResultArray);
    }

    public static A3.a_2 getEntries() {
        return $ENTRIES;
    }
}
