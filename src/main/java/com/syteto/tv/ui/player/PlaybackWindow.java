/*
 * Immutable value of five long millisecond fields with field-by-field equality; targetOffsetMs
 * derives a capped offset from two of them.
 */
package com.syteto.tv.ui.player;

public final class PlaybackWindow {
    public final long durationMs;
    public final long safetyMs;
    public final long bufferMs;
    public final long startMs;
    public final long edgeOffsetMs;

    public PlaybackWindow(long durationMs, long safetyMs, long bufferMs, long startMs, long edgeOffsetMs) {
        this.durationMs = durationMs;
        this.safetyMs = safetyMs;
        this.bufferMs = bufferMs;
        this.startMs = startMs;
        this.edgeOffsetMs = edgeOffsetMs;
    }

    /**
     * Smallest of 5000, bufferMs and edgeOffsetMs, so the result never exceeds 5000: buffer 8000
     * with edge 3000 gives 3000, and buffer 12000 with edge 9000 gives 5000. A negative input
     * passes through unchanged as the minimum.
     */
    public final long targetOffsetMs() {
        return Math.min(5000L, Math.min(bufferMs, edgeOffsetMs));
    }

    @Override
    public final int hashCode() {
        // Uses all five fields, the same ones equals compares, so equal windows hash alike.
        return Long.hashCode(edgeOffsetMs) + D0.c_2.c(D0.c_2.c(D0.c_2.c(Long.hashCode(durationMs) * 31, 31, safetyMs), 31, bufferMs), 31, startMs);
    }

    @Override
    public final String toString() {
        // Output starts with Window( rather than the class name and lists the fields in
        // constructor order.
        StringBuilder sb = new StringBuilder("Window(durationMs=");
        sb.append(durationMs);
        sb.append(", safetyMs=");
        sb.append(safetyMs);
        sb.append(", bufferMs=");
        sb.append(bufferMs);
        sb.append(", startMs=");
        sb.append(startMs);
        sb.append(", edgeOffsetMs=");
        return D0.c_2.k(edgeOffsetMs, ")", sb);
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof PlaybackWindow)) {
            return false;
        }
        PlaybackWindow other = (PlaybackWindow) obj;
        // Fields are checked in declaration order and the first difference returns false; all five
        // must match.
        long otherDuration = other.durationMs;
        long duration = this.durationMs;
        if (duration != otherDuration) {
            return false;
        }
        if (this.safetyMs != other.safetyMs) {
            return false;
        }
        if (this.bufferMs != other.bufferMs) {
            return false;
        }
        if (this.startMs != other.startMs) {
            return false;
        }
        return this.edgeOffsetMs == other.edgeOffsetMs;
    }
}
