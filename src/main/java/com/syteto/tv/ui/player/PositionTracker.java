/*
 * Holds mutable position, timing, retry and error fields with public access. The constructor only
 * sets starting values and the completion callback.
 */
package com.syteto.tv.ui.player;

public final class PositionTracker {
    public long lastPosition;
    public long startTime;
    public boolean isSeekPending;
    public String title;
    public int retryCount;
    public int errorCode;
    public final kotlin.jvm.functions.Function0 onComplete;

    public PositionTracker() {
        coil.f_2 callback = new coil.f_2(19);
        onComplete = callback;
        // lastPosition and startTime begin at -1, not 0. The other mutable fields keep Java
        // defaults.
        lastPosition = -1L;
        startTime = -1L;
    }
}
