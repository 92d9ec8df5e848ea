package com.syteto.tv.ui.multiview;

/**
 * Reordering these constants changes their ordinals and the order of values().
 */
public enum SlotState {
    OPEN,
    COMMITTED,
    RELEASED;
    private static final A3.a_2 $ENTRIES;

    static {
        SlotState[] slotStateArray = SlotState.values();
        $ENTRIES = V1.a_2.o(slotStateArray);
    }

    public static A3.a_2 getEntries() {
        return $ENTRIES;
    }
}
