package com.syteto.tv.ui.player;

/**
 * DecoderHealthMonitor clears DISABLED, SINK_ERROR and UNDERRUN on a position update; HDMI_REMOVED
 * persists.
 */
public enum AudioSinkState {
    NONE,
    DISABLED,
    SINK_ERROR,
    UNDERRUN,
    HDMI_REMOVED;

    private static final A3.a_2 $ENTRIES = V1.a_2.o(values());

    public static A3.a_2 getEntries() {
        return $ENTRIES;
    }
}
