/*
 * Sorts SavedLayout objects newest first by getUpdatedAtMs, and every variant value uses the same
 * descending comparison.
 */
package com.syteto.tv.ui.multiview;

import java.util.Comparator;

public final class FieldComparator implements Comparator {
    public final int variant;

    public FieldComparator(int variant) {
        this.variant = variant;
    }

    @Override
    public final int compare(Object first, Object second) {
        switch (this.variant) {
            case 0:
                // The arguments are swapped to reverse the order: with first at 100 and second at
                // 200, Long.compare(200, 100) returns 1, so first sorts after second.
                return Long.compare(((SavedLayout) second).getUpdatedAtMs(), ((SavedLayout) first).getUpdatedAtMs());
            default:
                return Long.compare(((SavedLayout) second).getUpdatedAtMs(), ((SavedLayout) first).getUpdatedAtMs());
        }
    }
}
