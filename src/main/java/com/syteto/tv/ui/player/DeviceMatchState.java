package com.syteto.tv.ui.player;

public enum DeviceMatchState {
    Pending,
    Preferred,
    UnknownSafe,
    ExplicitMismatch,
    ForeignRisk;

    /**
     * Built once from values(), so getEntries always returns the same object.
     */
    private static final A3.a_2 $ENTRIES = V1.a_2.o(values());

    public static A3.a_2 getEntries() {
        return $ENTRIES;
    }
}
