package com.syteto.tv.ui.navigation;

public enum NavigationPane {
    Content,
    Sidebar,
    Default;

    /**
     * Built once from values(), so getEntries always returns the same object.
     */
    private static final A3.a_2 $ENTRIES = V1.a_2.o(values());

    public static A3.a_2 getEntries() {
        return $ENTRIES;
    }
}
