/*
 * Lists two playback backends, with getEntries returning an EnumEntries list built once from
 * values().
 */
package com.syteto.tv.ui.player;

public enum PlaybackBackend {
    PLATFORM_ALTERNATE,
    FFMPEG_VIDEO_ONLY;

    private static final kotlin.enums.EnumEntries $ENTRIES = kotlin.enums.EnumEntriesKt.enumEntries(values());

    public static kotlin.enums.EnumEntries getEntries() {
        return $ENTRIES;
    }
}
