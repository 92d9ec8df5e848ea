package com.syteto.tv.ui.epg;

import com.syteto.tv.data.EpgProgram;
import com.syteto.tv.data.GuideProgramme;

import java.util.Comparator;

/**
 * An order of 0 sorts EpgProgram by start. Any other value sorts GuideProgramme by end. A list of
 * the other element type fails with ClassCastException.
 */
public final class ProgramComparator implements Comparator {
    public final int order;

    public ProgramComparator(int order) {
        this.order = order;
    }

    @Override
    public final int compare(Object o1, Object o2) {
        switch (order) {
            case 0:
                return androidx.work.F_2.o(((EpgProgram) o1).start, ((EpgProgram) o2).start);
            default:
                return androidx.work.F_2.o(((GuideProgramme) o1).end, ((GuideProgramme) o2).end);
        }
    }

}
