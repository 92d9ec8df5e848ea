package com.syteto.tv.ui.multiview;

/**
 * Reordering these constants changes their ordinals and the order of values().
 */
public enum FocusArea {
    TileGrid,
    HeaderControl,
    Picker,
    Disabled;
    private static final A3.a_2 $ENTRIES;

    static {
        FocusArea[] focusAreaArray = FocusArea.values();
        $ENTRIES = V1.a_2.o(focusAreaArray);
    }

    public static A3.a_2 getEntries() {
        return $ENTRIES;
    }
}
