/*
 * An immutable value holding one int index. Equality, hashing and the text form use only that
 * index, so two instances with the same index are interchangeable as map keys.
 */
package com.syteto.tv.ui.player;

import strings.ToStringTails;

public final class NextCandidate {
    public final int index;

    public NextCandidate(int index) {
        this.index = index;
    }

    @Override
    public final String toString() {
        return ToStringTails.appendIntAndClose(new StringBuilder("NextCandidate(index="), this.index, ")");
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof NextCandidate)) {
            return false;
        }
        return this.index == ((NextCandidate) other).index;
    }

    @Override
    public final int hashCode() {
        return Integer.hashCode(this.index);
    }
}
