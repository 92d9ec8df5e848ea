/*
 * Orders guide items according to kind. Kind 0 compares live channels by name, with each name
 * passed through s.z first. Kinds 1 and 2 compare programmes by start time. Kind 3, and any other
 * value, compares channels by number.
 */
package com.syteto.tv.ui.livetv;

import com.syteto.tv.data.MyChannel;
import com.syteto.tv.data.GuideProgramme;
import com.syteto.tv.data.LiveChannel;

import java.util.Comparator;

public final class ItemComparator implements Comparator {
    public final int kind;

    public ItemComparator(int kind) {
        this.kind = kind;
    }

    @Override // java.util.Comparator
    public final int compare(Object left, Object right) {
        // Each branch casts both arguments, so passing items of the wrong type for the chosen kind
        // throws ClassCastException.
        switch (this.kind) {
            case 0: {
                String leftName = androidx.work.impl.s.z(((LiveChannel) left).getName());
                String rightName = androidx.work.impl.s.z(((LiveChannel) right).getName());
                // compareValues treats a null as smaller than any non-null value and two nulls as
                // equal, so null names sort first.
                return kotlin.comparisons.ComparisonsKt.compareValues(leftName, rightName);
            }
            case 1:
                // Long.compare orders by sign rather than by subtracting, so very large or very
                // negative start times cannot overflow the result.
                return Long.compare(((GuideProgramme) left).getStart(), ((GuideProgramme) right).getStart());
            case 2:
                return Long.compare(((GuideProgramme) left).getStart(), ((GuideProgramme) right).getStart());
            case 3: {
                int leftNumber = ((MyChannel) left).getNumber();
                int rightNumber = ((MyChannel) right).getNumber();
                return Integer.compare(leftNumber, rightNumber);
            }
            default: {
                int leftNumber = ((MyChannel) left).getNumber();
                int rightNumber = ((MyChannel) right).getNumber();
                return Integer.compare(leftNumber, rightNumber);
            }
        }
    }
}
