/*
 * Enumerates five audio sink conditions; DecoderHealthMonitor resets DISABLED, SINK_ERROR and
 * UNDERRUN to NONE on each position update.
 */
package com.syteto.tv.ui.player;

public enum AudioSinkState {
    NONE,
    DISABLED,
    SINK_ERROR,
    UNDERRUN,
    HDMI_REMOVED;

    private static final kotlin.enums.EnumEntries $ENTRIES = kotlin.enums.EnumEntriesKt.enumEntries(values());

    public static kotlin.enums.EnumEntries getEntries() {
        return $ENTRIES;
    }
}
