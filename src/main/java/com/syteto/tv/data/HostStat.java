/*
 * Mutable record of a failure count and the epoch-millisecond time of the last failure; equality
 * and hash read the current field values.
 */
package com.syteto.tv.data;

public final class HostStat {
    public int failCount;
    public long lastFailEpochMs;

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof HostStat)) {
            return false;
        }
        HostStat that = (HostStat) other;
        if (failCount != that.failCount) {
            return false;
        }
        return lastFailEpochMs == that.lastFailEpochMs;
    }

    @Override
    public final int hashCode() {
        // Both fields can change, so an instance kept in a hash set or used as a map key must not
        // be changed while stored there, or its hash stops matching.
        int hash = Integer.hashCode(failCount) * 31;
        return Long.hashCode(lastFailEpochMs) + hash;
    }

    @Override
    public final String toString() {
        return "HostStat(failCount=" + failCount + ", lastFailEpochMs=" + lastFailEpochMs + ")";
    }
}
