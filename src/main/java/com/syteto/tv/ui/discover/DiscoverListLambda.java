/*
 * Adapts a page-loaded callback that receives a List and an int to one of two handlers over the
 * same three captured states. caseIndex 0 goes to LoadPageEffect.onLoadSuccess, and any other
 * value goes to PageLoadHandler.onPageLoaded. invoke returns whatever the chosen handler returns.
 */
package com.syteto.tv.ui.discover;

import androidx.compose.runtime.n0_2;
import androidx.compose.runtime.p0_2;

import java.util.List;

public final class DiscoverListLambda implements functions.Function2 {
    public final int caseIndex;
    public final p0_2 visibleState;
    public final n0_2 countState;
    public final p0_2 selectedState;

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int i = this.caseIndex;
        List list = (List) obj;
        // intValue unboxes the second argument, so a null there throws NullPointerException before
        // either handler runs.
        int iIntValue = ((Integer) obj2).intValue();
        switch (i) {
            case 0:
                return LoadPageEffect.onLoadSuccess(this.visibleState, this.countState, this.selectedState, list, iIntValue);
            default:
                return PageLoadHandler.onPageLoaded(this.visibleState, this.countState, this.selectedState, list, iIntValue);
        }
    }

    public DiscoverListLambda(p0_2 visibleState, n0_2 countState, p0_2 selectedState, int caseIndex) {
        this.caseIndex = caseIndex;
        this.visibleState = visibleState;
        this.countState = countState;
        this.selectedState = selectedState;
    }
}
