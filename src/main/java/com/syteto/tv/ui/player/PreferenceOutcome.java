package com.syteto.tv.ui.player;

public enum PreferenceOutcome {
    HONORED,
    ALREADY_SMOOTH,
    PREFERENCE_DISALLOWED,
    TIMED_OUT,
    UNSUPPORTED,
    CLEARED,
    FAILED;

    /**
     * Built from values() once at class load.
     */
    private static final A3.a_2 entries = V1.a_2.o(values());

    public static A3.a_2 getEntries() {
        return entries;
    }
}
