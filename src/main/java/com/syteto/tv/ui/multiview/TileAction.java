package com.syteto.tv.ui.multiview;

/**
 * Reordering these constants changes their ordinals and the order of values().
 */
public enum TileAction {
    FocusTile,
    BeginReplace,
    OpenFullscreen,
    Ignore;
    private static final A3.a_2 $ENTRIES;

    static {
        TileAction[] tileActionArray = TileAction.values();
        $ENTRIES = V1.a_2.o(tileActionArray);
    }

    public static A3.a_2 getEntries() {
        return $ENTRIES;
    }
}
