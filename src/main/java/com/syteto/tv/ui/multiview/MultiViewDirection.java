package com.syteto.tv.ui.multiview;

public enum MultiViewDirection {
    Up,
    Down,
    Left,
    Right;

    /**
     * Built once from values(), so getEntries hands back the same object on every call.
     */
    private static final A3.a_2 $ENTRIES = V1.a_2.o(values());

    public static A3.a_2 getEntries() {
        return $ENTRIES;
    }
}
