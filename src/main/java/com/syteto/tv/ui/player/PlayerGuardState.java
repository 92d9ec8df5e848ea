/*
 * Immutable value holding only sessionAttempted, compared and hashed on that one flag.
 */
package com.syteto.tv.ui.player;

public final class PlayerGuardState {
    public final boolean sessionAttempted;

    public PlayerGuardState(boolean sessionAttempted) {
        this.sessionAttempted = sessionAttempted;
    }

    @Override
    public final String toString() {
        // Always prints hintsCleared=false, a fixed text not backed by any field.
        return androidx.compose.ui.semantics.H_2.l(new StringBuilder("GuardState(sessionAttempted="), this.sessionAttempted, ", hintsCleared=false)");
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof PlayerGuardState)) {
            return false;
        }
        PlayerGuardState playerGuardState = (PlayerGuardState) obj;
        return this.sessionAttempted == playerGuardState.sessionAttempted;
    }

    @Override
    public final int hashCode() {
        // Adds the hash of a constant false, so the result varies only with sessionAttempted,
        // matching equals.
        return Boolean.hashCode(false) + (Boolean.hashCode(this.sessionAttempted) * 31);
    }
}
