/*
 * A CapacityReason that carries a slot count and compares by value. Equals and hashCode depend
 * only on slots, so equal counts mean equal objects.
 */
package com.syteto.tv.ui.multiview;

import capacity.CapacityReason;
import util.ToStringTail;

public final class SourceLimitedState
extends CapacityReason {
    public final int slots;

    public SourceLimitedState(int slots) {
        this.slots = slots;
    }

    @Override
    public final String toString() {
        StringBuilder stringBuilder = new StringBuilder("SourceLimited(slots=");
        // Passes the prefix SourceLimited(slots=, the count and a closing parenthesis to
        // ToStringTail.appendAndBuild to produce the text.
        return ToStringTail.appendAndBuild(stringBuilder, this.slots, ")");
    }

    @Override
    public final boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        // A null argument and other CapacityReason kinds both fail instanceof and are unequal.
        if (!(object instanceof SourceLimitedState)) {
            return false;
        }
        object = (SourceLimitedState)object;
        int slots = this.slots;
        int otherSlots = ((SourceLimitedState)object).slots;
        if (slots != otherSlots) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return Integer.hashCode(this.slots);
    }
}
