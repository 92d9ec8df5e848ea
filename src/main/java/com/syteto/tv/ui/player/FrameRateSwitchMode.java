/*
 * Enumerates eight frame-rate switch modes: delegating to Media3, waiting for a format, already
 * smooth, two request modes and three system or availability limits.
 */
package com.syteto.tv.ui.player;

public enum FrameRateSwitchMode {
    DELEGATE_TO_MEDIA3,
    WAITING_FOR_FORMAT,
    ALREADY_SMOOTH,
    REQUEST_SEAMLESS,
    REQUEST_ALWAYS,
    SYSTEM_MATCH_FRAME_RATE_DISABLED,
    SYSTEM_SEAMLESS_ONLY,
    MATCHING_MODE_UNAVAILABLE;

    private static final kotlin.enums.EnumEntries $ENTRIES = kotlin.enums.EnumEntriesKt.enumEntries(values());

    public static kotlin.enums.EnumEntries getEntries() {
        return $ENTRIES;
    }
}
