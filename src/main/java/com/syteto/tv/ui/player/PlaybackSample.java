/*
 * Plain mutable holder for one playback reading; positionMs and errorCode are nullable.
 */
package com.syteto.tv.ui.player;

public final class PlaybackSample {
    public Long positionMs;
    public long bufferedMs;
    public long lastUpdateMs;
    public Integer errorCode;
    public boolean isStalled;
}
