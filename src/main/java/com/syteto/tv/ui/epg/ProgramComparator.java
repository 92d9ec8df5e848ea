/*
 * Orders guide entries by time, earliest first. Order 0 compares EpgProgram start values, and any
 * other order compares GuideProgramme stop values.
 */
package com.syteto.tv.ui.epg;

import com.syteto.tv.data.EpgProgram;
import com.syteto.tv.data.GuideProgramme;

import java.util.Comparator;

public final class ProgramComparator implements Comparator {
    public final int order;

    public ProgramComparator(int order) {
        this.order = order;
    }

    @Override
    public final int compare(Object o1, Object o2) {
        switch (order) {
            case 0:
                // Long.compare avoids the overflow that subtracting two longs and narrowing to int
                // could cause. Giving items of the wrong type for the order throws
                // ClassCastException.
                return Long.compare(((EpgProgram) o1).getStart(), ((EpgProgram) o2).getStart());
            default:
                return Long.compare(((GuideProgramme) o1).getStop(), ((GuideProgramme) o2).getStop());
        }
    }

}
