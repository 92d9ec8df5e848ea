/*
 * A CapacityReason that carries a tile count and compares by value. Equals and hashCode depend
 * only on tiles, so two instances with the same count compare equal and hash alike, for example in
 * sets or map keys.
 */
package com.syteto.tv.ui.multiview;

import capacity.CapacityReason;
import util.ToStringTail;

public final class DeviceLimitedState
extends CapacityReason {
    public final int tiles;

    public DeviceLimitedState(int tiles) {
        this.tiles = tiles;
    }

    @Override
    public final String toString() {
        StringBuilder stringBuilder = new StringBuilder("DeviceLimited(tiles=");
        // Passes the prefix DeviceLimited(tiles=, the count and a closing parenthesis to
        // ToStringTail.appendAndBuild to produce the text.
        return ToStringTail.appendAndBuild(stringBuilder, this.tiles, ")");
    }

    @Override
    public final boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        // instanceof is false for null and for other CapacityReason kinds, so those never equal
        // this one.
        if (!(object instanceof DeviceLimitedState)) {
            return false;
        }
        object = (DeviceLimitedState)object;
        int tiles = this.tiles;
        int otherTiles = ((DeviceLimitedState)object).tiles;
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
