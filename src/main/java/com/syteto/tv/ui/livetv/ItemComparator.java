package com.syteto.tv.ui.livetv;

import com.syteto.tv.data.ChannelEntry;
import com.syteto.tv.data.GuideProgramme;
import com.syteto.tv.data.LiveChannel;

import java.util.Comparator;

/**
 * Comparator whose kind chooses both the element type it casts to and the field it orders by.
 * Handing it elements of a different type throws ClassCastException.
 */
public final class ItemComparator implements Comparator {
    public final int kind;

    public ItemComparator(int kind) {
        this.kind = kind;
    }

    @Override // java.util.Comparator
    public final int compare(Object left, Object right) {
        switch (this.kind) {
            case 0: {
                // Kind 0 compares LiveChannel names after passing each through s.z.
                String leftName = androidx.work.impl.s.z(((LiveChannel) left).name);
                String rightName = androidx.work.impl.s.z(((LiveChannel) right).name);
                return androidx.work.F_2.o(leftName, rightName);
            }
            case 1:
                // Kinds 1 and 2 order GuideProgramme items by start.
                return androidx.work.F_2.o(((GuideProgramme) left).start, ((GuideProgramme) right).start);
            case 2:
                return androidx.work.F_2.o(((GuideProgramme) left).start, ((GuideProgramme) right).start);
            case 3: {
                // Kind 3 and every other value order ChannelEntry items by number.
                int leftNumber = ((ChannelEntry) left).number;
                int rightNumber = ((ChannelEntry) right).number;
                return androidx.work.F_2.o(leftNumber, rightNumber);
            }
            default: {
                int leftNumber = ((ChannelEntry) left).number;
                int rightNumber = ((ChannelEntry) right).number;
                return androidx.work.F_2.o(leftNumber, rightNumber);
            }
        }
    }
}
