/*
 * Comparator over several entry types, chosen by sortKey: each branch casts both arguments to one
 * type and compares one field with compareValues. Passing b before a puts higher values first,
 * while a before b sorts ascending.
 */
package com.syteto.tv.data;

import java.util.Comparator;

/**
 * Orders several entry types by one field each; the mode picks the type and direction.
 */
public final class ItemSortComparator implements Comparator {
    public final int sortKey;

    public ItemSortComparator(int sortKey) {
        this.sortKey = sortKey;
    }

    @Override
    public final int compare(Object a, Object b) {
        // Keys 0 to 2 all order CwEntry by updatedAtMs, newest first; 3 orders GuideProgramme by
        // start ascending; 4 orders SourceOption by rankScore descending; 5 orders LiveSource by
        // rank ascending; any other key orders EventCarrier by confidence. Sorting a list whose
        // elements do not match the key throws ClassCastException.
        switch (this.sortKey) {
            case 0:
                return kotlin.comparisons.ComparisonsKt.compareValues(((CwEntry) b).updatedAtMs, ((CwEntry) a).updatedAtMs);
            case 1:
                return kotlin.comparisons.ComparisonsKt.compareValues(((CwEntry) b).updatedAtMs, ((CwEntry) a).updatedAtMs);
            case 2:
                return kotlin.comparisons.ComparisonsKt.compareValues(((CwEntry) b).updatedAtMs, ((CwEntry) a).updatedAtMs);
            case 3:
                return kotlin.comparisons.ComparisonsKt.compareValues(((GuideProgramme) a).start, ((GuideProgramme) b).start);
            case 4:
                return kotlin.comparisons.ComparisonsKt.compareValues(((SourceOption) b).rankScore, ((SourceOption) a).rankScore);
            case 5:
                return kotlin.comparisons.ComparisonsKt.compareValues(((LiveSource) a).rank, ((LiveSource) b).rank);
            default:
                {
                    // Missing confidence counts as 0.0; higher confidence sorts first.
                    Double secondConfidence = ((EventCarrier) b).confidence;
                    Double secondValue = secondConfidence != null ? secondConfidence.doubleValue() : 0.0;
                    Double firstConfidence = ((EventCarrier) a).confidence;
                    return kotlin.comparisons.ComparisonsKt.compareValues(secondValue, firstConfidence != null ? firstConfidence.doubleValue() : 0.0);
                }
        }
    }
}
