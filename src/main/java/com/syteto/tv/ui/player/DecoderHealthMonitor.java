/*
 * Tracks audio sink health in volatile fields, so writes are visible across threads. A position
 * update clears the transient sink errors.
 */
package com.syteto.tv.ui.player;

public final class DecoderHealthMonitor {
    public volatile boolean hasSink;
    public volatile boolean positionKnown;
    public volatile Long lastWriteTime;
    public volatile Long lastPosition;
    public volatile AudioSinkState sinkState;

    public final void onPositionUpdate(long posMs) {
        positionKnown = true;
        // posMs is stored in lastWriteTime. lastPosition is not written here.
        lastWriteTime = posMs;
        // A position update means transient sink problems have cleared.
        if (sinkState == AudioSinkState.DISABLED || sinkState == AudioSinkState.SINK_ERROR
                || sinkState == AudioSinkState.UNDERRUN) {
            // NONE, HDMI_REMOVED and a null state are left unchanged.
            sinkState = AudioSinkState.NONE;
        }
    }
}
