package com.syteto.tv.ui.multiview;

/**
 * Reordering these constants changes their ordinals and the order of values().
 */
public enum SortMode {
    SportsAware,
    CatalogOrder;
    private static final A3.a_2 $ENTRIES;

    static {
        SortMode[] sortModeArray = SortMode.values();
        $ENTRIES = V1.a_2.o(sortModeArray);
    }

    public static A3.a_2 getEntries() {
        return $ENTRIES;
    }
}
