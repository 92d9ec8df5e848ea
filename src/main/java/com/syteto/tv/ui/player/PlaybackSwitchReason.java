/*
 * Six switch reasons, NONE first; getEntries gives a read-only list of them in declaration order,
 * created once at class load.
 */
package com.syteto.tv.ui.player;

public enum PlaybackSwitchReason {
    NONE,
    UNCHANGED_REFRESH,
    AUDIO_LOSS,
    CANCELLED,
    PLAYBACK_ERROR,
    MODE_MISMATCH;

    private static final kotlin.enums.EnumEntries entries = kotlin.enums.EnumEntriesKt.enumEntries(values());

    public static kotlin.enums.EnumEntries getEntries() {
        return entries;
    }
}
