/*
 * Value holder wrapping one int card index, with equality, hashing and text form all based on that
 * int.
 */
package com.syteto.tv.ui.navigation;

import support.HashCombiner;

public final class CardIndex {
    public final int index;

    public CardIndex(int index) {
        this.index = index;
    }

    public String toString() {
        // Renders as Card(index=3) for index 3.
        return HashCombiner.finishWithInt(new StringBuilder("Card(index="), this.index, ")");
    }

    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof CardIndex)) {
            return false;
        }
        // Two instances are equal exactly when their ints match, which agrees with hashCode using
        // Integer.hashCode on the same field.
        return this.index == ((CardIndex) other).index;
    }

    public int hashCode() {
        return Integer.hashCode(this.index);
    }
}
