package com.syteto.tv.ui.player;

public enum PlaybackSwitchReason {
    NONE,
    UNCHANGED_REFRESH,
    AUDIO_LOSS,
    CANCELLED,
    PLAYBACK_ERROR,
    MODE_MISMATCH;

    /**
     * Built from values() once at class load.
     */
    private static final A3.a_2 entries = V1.a_2.o(values());

    public static A3.a_2 getEntries() {
        return entries;
    }
}
