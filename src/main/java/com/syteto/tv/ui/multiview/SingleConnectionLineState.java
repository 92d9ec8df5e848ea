/*
 * A CapacityReason that carries a line count and compares by value. Equals and hashCode use only
 * lines, so equal counts give equal objects and equal hashes.
 */
package com.syteto.tv.ui.multiview;

import capacity.CapacityReason;
import util.ToStringTail;

public final class SingleConnectionLineState
extends CapacityReason {
    public final int lines;

    public SingleConnectionLineState(int lines) {
        this.lines = lines;
    }

    @Override
    public final String toString() {
        StringBuilder stringBuilder = new StringBuilder("SingleConnectionLine(lines=");
        // Passes the prefix SingleConnectionLine(lines=, the count and a closing parenthesis to
        // ToStringTail.appendAndBuild to produce the text.
        return ToStringTail.appendAndBuild(stringBuilder, this.lines, ")");
    }

    @Override
    public final boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        // A null argument or any other CapacityReason type fails instanceof, so it is reported
        // unequal.
        if (!(object instanceof SingleConnectionLineState)) {
            return false;
        }
        object = (SingleConnectionLineState)object;
        int lines = this.lines;
        int otherLines = ((SingleConnectionLineState)object).lines;
        if (lines != otherLines) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return Integer.hashCode(this.lines);
    }
}
