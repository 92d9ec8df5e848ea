/*
 * Immutable PlayerCommand naming a target index and whether the switch applies after playback.
 * equals and hashCode both use the two fields, so equal requests match as keys in sets and maps.
 */
package com.syteto.tv.ui.player;

public final class SwitchRequest implements PlayerCommand {
    public final int index;
    public final boolean afterPlayback;

    public SwitchRequest(int index, boolean afterPlayback) {
        this.index = index;
        this.afterPlayback = afterPlayback;
    }

    @Override
    public final String toString() {
        return androidx.compose.ui.semantics.H_2.l(new StringBuilder("Switch(index=").append(index)
                .append(", afterPlayback="), afterPlayback, ")");
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof SwitchRequest)) {
            return false;
        }
        SwitchRequest request = (SwitchRequest) other;
        int otherIndex = request.index;
        // Indexes are compared first. A different index returns false without looking at
        // afterPlayback.
        if (this.index != otherIndex) {
            return false;
        }
        return afterPlayback == request.afterPlayback;
    }

    @Override
    public final int hashCode() {
        // Example: index 2 with afterPlayback true gives 2 * 31 + 1231 = 1293, since
        // Boolean.hashCode(true) is 1231.
        int result = Integer.hashCode(index) * 31;
        return Boolean.hashCode(afterPlayback) + result;
    }
}
