package com.syteto.tv.ui.livetv;

public enum Quality {
    High,
    Medium,
    Low;

    /**
     * Built once from values(); reordering the constants changes their ordinals and this order.
     */
    private static final A3.a_2 $ENTRIES = V1.a_2.o(values());

    public static A3.a_2 getEntries() {
        return $ENTRIES;
    }
}
