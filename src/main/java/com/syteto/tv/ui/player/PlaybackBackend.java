package com.syteto.tv.ui.player;

public enum PlaybackBackend {
    PLATFORM_ALTERNATE,
    FFMPEG_VIDEO_ONLY;

    /**
     * Built once when the enum loads, so getEntries returns this same instance on every call.
     */
    private static final A3.a_2 $ENTRIES = V1.a_2.o(values());

    public static A3.a_2 getEntries() {
        return $ENTRIES;
    }
}
