/*
 * Orders HomeItems so that items with a non-null trailer URL come first; items that match on that
 * test compare as equal.
 */
package com.syteto.tv.ui.home;

import com.syteto.tv.data.HomeItem;

import java.util.Comparator;

public final class SectionPriorityComparator implements Comparator {
    @Override
    public final int compare(Object first, Object second) {
        // The arguments are swapped: a first item with a trailer and a second without gives
        // compareValues(false, true), which is negative, so the first item sorts earlier.
        return kotlin.comparisons.ComparisonsKt.compareValues(((HomeItem) second).getTrailerUrl() != null, ((HomeItem) first).getTrailerUrl() != null);
    }
}
