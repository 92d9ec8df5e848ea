/*
 * Defers a focus lookup on a grid. invoke returns GridFocusHelper.focusIndex for caseIndex 0 and
 * PagedGridFocusHelper.focusIndex for any other value. Both calls receive the captured gridState,
 * item and state unchanged.
 */
package com.syteto.tv.ui.discover;

import androidx.compose.foundation.lazy.grid.V_2;
import androidx.compose.runtime.p0_2;

public final class DiscoverGridLambda implements functions.Function0 {
    public final int caseIndex;
    public final V_2 gridState;
    public final p0_2 item;
    public final p0_2 state;

    @Override
    public final Object invoke() {
        switch (this.caseIndex) {
            case 0:
                return GridFocusHelper.focusIndex(this.gridState, this.item, this.state);
            default:
                return PagedGridFocusHelper.focusIndex(this.gridState, this.item, this.state);
        }
    }

    public DiscoverGridLambda(V_2 gridState, p0_2 item, p0_2 state, int caseIndex) {
        this.caseIndex = caseIndex;
        this.gridState = gridState;
        this.item = item;
        this.state = state;
    }
}
