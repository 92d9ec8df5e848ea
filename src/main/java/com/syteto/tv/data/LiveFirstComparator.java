/*
 * Comparator over LiveEventCard that ranks each card 0 when StreamUtils.eventStatus reports LIVE
 * at referenceTime and 1 otherwise, so LIVE cards come first. Cards in the same group compare
 * equal, so a stable sort keeps their earlier order.
 */
package com.syteto.tv.data;

import java.util.Comparator;

/**
 * Orders events whose status at the reference time is "LIVE" before the others.
 */
public final class LiveFirstComparator implements Comparator {
    public final int sortMode;

    public final long referenceTime;

    public LiveFirstComparator(int sortMode, long referenceTime) {
        this.sortMode = sortMode;
        this.referenceTime = referenceTime;
    }

    @Override
    public final int compare(Object a, Object b) {
        // All three modes compute the same 0/1 ranks, so the resulting order does not depend on
        // sortMode.
        switch (this.sortMode) {
            case 0:
                {
                    LiveEventCard first = (LiveEventCard) a;
                    // Both cards are judged at the same referenceTime, so one comparison never
                    // mixes two clock readings. For example, a LIVE card against a non-LIVE one
                    // gives compareValues(0, 1), a negative result that places the LIVE card
                    // first.
                    long time = this.referenceTime;
                    return kotlin.comparisons.ComparisonsKt.compareValues(StreamUtils.eventStatus(first, time).equals("LIVE") ? Integer.valueOf(0) : Integer.valueOf(1),
                            StreamUtils.eventStatus((LiveEventCard) b, time).equals("LIVE") ? Integer.valueOf(0) : Integer.valueOf(1));
                }
            case 1:
                {
                    LiveEventCard first = (LiveEventCard) a;
                    long time = this.referenceTime;
                    return kotlin.comparisons.ComparisonsKt.compareValues(StreamUtils.eventStatus(first, time).equals("LIVE") ? Integer.valueOf(0) : Integer.valueOf(1),
                            StreamUtils.eventStatus((LiveEventCard) b, time).equals("LIVE") ? Integer.valueOf(0) : Integer.valueOf(1));
                }
            default:
                {
                    LiveEventCard first = (LiveEventCard) a;
                    long time = this.referenceTime;
                    return kotlin.comparisons.ComparisonsKt.compareValues(!StreamUtils.eventStatus(first, time).equals("LIVE") ? 1 : 0,
                            !StreamUtils.eventStatus((LiveEventCard) b, time).equals("LIVE") ? 1 : 0);
                }
        }
    }
}
