package com.syteto.tv.ui.livetv;

import G3.a_2;
import androidx.compose.runtime.p0_2;
import v3.w_2;

/**
 * Picks a live TV mode from caseIndex: 1 sets modeState false and mediaType "live", 2 sets
 * "guide", and every other index sets "browse"; all indices except 1 set modeState true.
 */
public final class LiveTvStateAction implements a_2 {
    public final int caseIndex;
    public final p0_2 modeState;
    public final LiveTvViewModel viewModel;

    public LiveTvStateAction(LiveTvViewModel liveTvViewModel, p0_2 stateDelegate, int caseIndex) {
        this.caseIndex = caseIndex;
        this.viewModel = liveTvViewModel;
        this.modeState = stateDelegate;
    }

    @Override
    public final Object invoke() {
        // Case 3 skips the inner switch but lands on the same browse branch as case 0 and unlisted
        // indices; the teamColors value read there is not used.
        switch (this.caseIndex) {
            default: {
                switch (this.caseIndex) {
                    default: {
                        Object object = LiveTvUi.teamColors;
                        this.modeState.setValue(Boolean.TRUE);
                        this.viewModel.mediaType = "browse";
                        return w_2.a;
                    }
                    case 1: 
                        this.modeState.setValue(Boolean.FALSE);
                        this.viewModel.mediaType = "live";
                        return w_2.a;
                    case 0: 
                        this.modeState.setValue(Boolean.TRUE);
                        this.viewModel.mediaType = "browse";
                        return w_2.a;
                    case 2: 
                        Object object = LiveTvUi.teamColors;
                        this.modeState.setValue(Boolean.TRUE);
                        this.viewModel.mediaType = "guide";
                        return w_2.a;
                }
            }
            case 3: 
        }
        Object object = LiveTvUi.teamColors;
        this.modeState.setValue(Boolean.TRUE);
        this.viewModel.mediaType = "browse";
        return w_2.a;
    }
}
