/*
 * Orders options by one key chosen by variant: VersionOption.rank for variant 0,
 * SourceOption.priority for variant 1, and SourceOption.score for any other variant, each compared
 * through androidx.work.F_2.o.
 */
package com.syteto.tv.ui.player;

import com.syteto.tv.data.SourceOption;
import com.syteto.tv.data.VersionOption;

import java.util.Comparator;

public final class EntryComparator implements Comparator {
    public final int variant;

    public EntryComparator(int variant) {
        this.variant = variant;
    }

    // Variant 0 sorts ascending; the other variants sort descending.
    @Override
    public final int compare(Object first, Object second) {
        // Both arguments are cast to the class that the variant expects, so sorting a list of the
        // other class throws ClassCastException.
        switch (variant) {
            case 0:
                return androidx.work.F_2.o(((VersionOption) first).rank, ((VersionOption) second).rank);
            case 1:
                // Passing second before first is what reverses the order relative to variant 0.
                return androidx.work.F_2.o(((SourceOption) second).priority, ((SourceOption) first).priority);
            case 2:
                return androidx.work.F_2.o(((SourceOption) second).score, ((SourceOption) first).score);
            default:
                return androidx.work.F_2.o(((SourceOption) second).score, ((SourceOption) first).score);
        }
    }
}
