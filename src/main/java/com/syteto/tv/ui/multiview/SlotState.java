package com.syteto.tv.ui.multiview;

/**
 * Reordering these constants changes their ordinals and the order of values().
 */
public enum SlotState {
    OPEN,
    COMMITTED,
    RELEASED;
    private static final kotlin.enums.EnumEntries $ENTRIES;

    static {
        SlotState[] slotStateArray = SlotState.values();
        $ENTRIES = V1.a_2.o(slotStateArray);
    }

    public static kotlin.enums.EnumEntries getEntries() {
        return $ENTRIES;
    }
}
