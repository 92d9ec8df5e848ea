/*
 * Per-session playback flags; window, active, paused and ended are volatile, the other fields are
 * plain.
 */
package com.syteto.tv.ui.player;

public final class PlaybackSessionState {
    public volatile PlaybackWindow window;
    public volatile boolean active;
    public volatile boolean paused;
    public volatile boolean ended;
    public Long firstFrameMs;
    public boolean renderingStarted;
    public boolean audioReady;
    public boolean hintsCleared;
    public boolean sessionAttempted;
    public Long lastSeekMs;

    /**
     * Deactivates the session only when it is active and audio is already ready; otherwise it just
     * records that hints are cleared.
     */
    public final synchronized void markHintsCleared() {
        this.hintsCleared = true;
        if (this.active && this.hintsCleared && this.audioReady) {
            this.active = false;
        }
    }
}
