/*
 * A CapacityReason that carries a tile count and compares by value. Equals and hashCode use only
 * tiles, so instances with equal counts are interchangeable.
 */
package com.syteto.tv.ui.multiview;

import capacity.CapacityReason;
import util.ToStringTail;

public final class UnlockedState
extends CapacityReason {
    public final int tiles;

    public UnlockedState(int tiles) {
        this.tiles = tiles;
    }

    @Override
    public final String toString() {
        StringBuilder stringBuilder = new StringBuilder("Unlocked(tiles=");
        // Passes the prefix Unlocked(tiles=, the count and a closing parenthesis to
        // ToStringTail.appendAndBuild to produce the text.
        return ToStringTail.appendAndBuild(stringBuilder, this.tiles, ")");
    }

    @Override
    public final boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        // instanceof rejects null and every other CapacityReason type, so only an UnlockedState
        // with the same count is equal.
        if (!(object instanceof UnlockedState)) {
            return false;
        }
        object = (UnlockedState)object;
        int tiles = this.tiles;
        int otherTiles = ((UnlockedState)object).tiles;
        if (tiles != otherTiles) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return Integer.hashCode(this.tiles);
    }
}
