/*
 * Value type for an empty browse result that records how many warming retries came before it.
 * Equality, hashing and the text form are all built from both fields.
 */
package com.syteto.tv.ui.browse;

public final class BrowseEmptyState extends BrowseState {
    public final int warmingRetries;
    public final boolean afterWarming;

    /**
     * afterWarming is derived rather than passed in. It is true only for a positive count: 0 gives
     * false, 3 gives true, and negative counts also give false.
     */
    public BrowseEmptyState(int warmingRetries) {
        boolean z = warmingRetries > 0;
        this.warmingRetries = warmingRetries;
        this.afterWarming = z;
    }

    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof BrowseEmptyState)) {
            return false;
        }
        BrowseEmptyState browseEmptyState = (BrowseEmptyState) other;
        int i = browseEmptyState.warmingRetries;
        if (this.warmingRetries != i) {
            return false;
        }
        return this.afterWarming == browseEmptyState.afterWarming;
    }

    public final int hashCode() {
        int iHashCode = Integer.hashCode(this.warmingRetries);
        // Combines the two field hashes as 31 * hash(count) + hash(flag). For example, count 2
        // gives 62, and afterWarming true adds 1231, for 1293.
        return Boolean.hashCode(this.afterWarming) + (iHashCode * 31);
    }

    public final String toString() {
        return "Empty(warmingRetries=" + this.warmingRetries + ", afterWarming=" + this.afterWarming + ")";
    }
}
