package com.syteto.tv.ui.browse;

public enum BrowseItemType {
    CatalogueChip,
    RailCard;

    /**
     * Built once at class load from values(). getEntries returns this same object on each call, in
     * declaration order.
     */
    private static final A3.a_2 $ENTRIES = V1.a_2.o(values());

    public static A3.a_2 getEntries() {
        return $ENTRIES;
    }
}
