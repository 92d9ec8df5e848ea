/*
 * Names four places where focus can be: the tile grid, a header control, the picker, or none
 * (disabled). getEntries exposes them as a Kotlin EnumEntries list built once.
 */
package com.syteto.tv.ui.multiview;

public enum FocusArea {
    TileGrid,
    HeaderControl,
    Picker,
    Disabled;
    private static final kotlin.enums.EnumEntries $ENTRIES;

    static {
        FocusArea[] focusAreaArray = FocusArea.values();
        $ENTRIES = kotlin.enums.EnumEntriesKt.enumEntries(focusAreaArray);
    }

    public static kotlin.enums.EnumEntries getEntries() {
        return $ENTRIES;
    }
}
