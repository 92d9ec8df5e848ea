/*
 * Lists three lifecycle states for a slot: open, committed and released. getEntries exposes them
 * as a Kotlin EnumEntries list.
 */
package com.syteto.tv.ui.multiview;

public enum SlotState {
    OPEN,
    COMMITTED,
    RELEASED;
    private static final kotlin.enums.EnumEntries $ENTRIES;

    static {
        SlotState[] slotStateArray = SlotState.values();
        $ENTRIES = kotlin.enums.EnumEntriesKt.enumEntries(slotStateArray);
    }

    public static kotlin.enums.EnumEntries getEntries() {
        return $ENTRIES;
    }
}
