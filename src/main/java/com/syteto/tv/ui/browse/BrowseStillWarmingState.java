/*
 * Value type for a browse result that is still warming up, holding a retry count and a deadline
 * flag. Both fields feed equals, hashCode and the text form.
 */
package com.syteto.tv.ui.browse;

public final class BrowseStillWarmingState extends BrowseState {
    public final int warmingRetries;
    public final boolean deadline;

    /**
     * Unlike BrowseEmptyState, the flag is passed in, so any count can pair with either value.
     */
    public BrowseStillWarmingState(int warmingRetries, boolean deadline) {
        this.warmingRetries = warmingRetries;
        this.deadline = deadline;
    }

    public final String toString() {
        StringBuilder sb = new StringBuilder("StillWarming(warmingRetries=");
        sb.append(this.warmingRetries);
        sb.append(", deadline=");
        return androidx.compose.ui.semantics.H_2.l(sb, this.deadline, ")");
    }

    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof BrowseStillWarmingState)) {
            return false;
        }
        BrowseStillWarmingState browseStillWarmingState = (BrowseStillWarmingState) other;
        int i = browseStillWarmingState.warmingRetries;
        if (this.warmingRetries != i) {
            return false;
        }
        // Two states are equal only if both the count and the flag match; the same count with a
        // different flag compares unequal.
        return this.deadline == browseStillWarmingState.deadline;
    }

    public final int hashCode() {
        int iHashCode = Integer.hashCode(this.warmingRetries);
        // For example, count 1 with deadline false gives 31 * 1 + 1237 = 1268.
        return Boolean.hashCode(this.deadline) + (iHashCode * 31);
    }
}
