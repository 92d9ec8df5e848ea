/*
 * An immutable pair of a pending seek target in milliseconds and a generation counter. Two states
 * are equal only when both fields match, and hashCode is built from the same two fields so it
 * agrees with equals.
 */
package com.syteto.tv.ui.player;

import strings.ToStringTails;

public final class PendingSeekState {
    public final long pendingMs;
    public final long generation;

    public PendingSeekState(long pendingMs, long generation) {
        this.pendingMs = pendingMs;
        this.generation = generation;
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("PendingSeekState(pendingMs=");
        sb.append(this.pendingMs);
        sb.append(", generation=");
        return ToStringTails.appendLongAndClose(this.generation, ")", sb);
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof PendingSeekState)) {
            return false;
        }
        PendingSeekState state = (PendingSeekState) other;
        return this.pendingMs == state.pendingMs && this.generation == state.generation;
    }

    @Override
    public final int hashCode() {
        // Example: pendingMs 2 and generation 1 give 31 * 2 + 1 = 63.
        return Long.hashCode(this.generation) + (Long.hashCode(this.pendingMs) * 31);
    }
}
