/*
 * Lists four responses to a tile interaction: focus it, start replacing it, open it fullscreen, or
 * ignore it. getEntries exposes them as a Kotlin EnumEntries list.
 */
package com.syteto.tv.ui.multiview;

public enum TileAction {
    FocusTile,
    BeginReplace,
    OpenFullscreen,
    Ignore;
    private static final kotlin.enums.EnumEntries $ENTRIES;

    static {
        TileAction[] tileActionArray = TileAction.values();
        $ENTRIES = kotlin.enums.EnumEntriesKt.enumEntries(tileActionArray);
    }

    public static kotlin.enums.EnumEntries getEntries() {
        return $ENTRIES;
    }
}
