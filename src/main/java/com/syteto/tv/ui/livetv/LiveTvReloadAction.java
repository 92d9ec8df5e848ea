/*
 * Wraps a LiveTvViewModel and a case index in a no-argument callback. Indices 0 and 1 call
 * prefetch on the model. Any other index only sets the model's mediaType to "guide".
 */
package com.syteto.tv.ui.livetv;

import G3.a_2;
import v3.w_2;

public final class LiveTvReloadAction implements a_2 {
    public final int caseIndex;
    public final LiveTvViewModel viewModel;

    public LiveTvReloadAction(LiveTvViewModel liveTvViewModel, int caseIndex) {
        this.caseIndex = caseIndex;
        this.viewModel = liveTvViewModel;
    }

    @Override
    public final Object invoke() {
        switch (this.caseIndex) {
            default: {
                this.viewModel.mediaType = "guide";
                return w_2.a;
            }
            case 1: 
                break;
            // Case 0 falls out of the switch and shares case 1's prefetch path.
            case 0: 
        }
        this.viewModel.prefetch();
        return w_2.a;
    }
}
