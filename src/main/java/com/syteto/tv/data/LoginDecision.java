/*
 * Value pair of an epoch and a session epoch, compared and hashed on both fields.
 */
package com.syteto.tv.data;

public final class LoginDecision {
    public final long epoch;
    public final long sessionEpoch;

    public LoginDecision(long epoch, long sessionEpoch) {
        this.epoch = epoch;
        this.sessionEpoch = sessionEpoch;
    }

    @Override
    public final String toString() {
        StringBuilder builder = new StringBuilder("LoginDecision(epoch=").append(this.epoch).append(", sessionEpoch=");
        return builder.append(this.sessionEpoch).append(")").toString();
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof LoginDecision)) {
            return false;
        } else {
            LoginDecision that = (LoginDecision) other;
            // epoch is checked first; sessionEpoch decides only when the epochs are equal.
            if (this.epoch != that.epoch) {
                return false;
            } else {
                return this.sessionEpoch == that.sessionEpoch;
            }
        }
    }

    @Override
    public final int hashCode() {
        int hash = Long.hashCode(this.epoch);
        // For epoch 1 and sessionEpoch 2 the hash is 1*31 + 2 = 33, since Long.hashCode of a small
        // non-negative long is the value itself.
        hash = hash * 31 + Long.hashCode(this.sessionEpoch);
        return hash;
    }
}
