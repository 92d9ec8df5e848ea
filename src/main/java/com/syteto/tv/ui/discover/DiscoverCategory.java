package com.syteto.tv.ui.discover;

public enum DiscoverCategory {
    Collection,
    Studio,
    Network;

    /**
     * Built once from values(), so it lists the constants in declaration order.
     */
    private static final enums.EnumEntries ENTRIES = app.ui.vector.ComposeUtilsKt.enumEntries(values());

    public static enums.EnumEntries getEntries() {
        return ENTRIES;
    }
}
