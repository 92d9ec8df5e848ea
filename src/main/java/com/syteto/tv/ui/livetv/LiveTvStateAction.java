/*
 * Wraps a LiveTvViewModel and a MutableState in a no-argument callback that switches the view mode
 * according to the case index. Index 1 writes false to the state and sets mediaType to "live".
 * Index 2 writes true and sets "guide". Every other index writes true and sets "browse". Each
 * branch writes the state before it changes mediaType, and each returns Unit.
 */
package com.syteto.tv.ui.livetv;

import kotlin.jvm.functions.Function0;
import androidx.compose.runtime.MutableState;
import kotlin.Unit;

public final class LiveTvStateAction implements Function0 {
    public final int caseIndex;
    public final MutableState modeState;
    public final LiveTvViewModel viewModel;

    public LiveTvStateAction(LiveTvViewModel liveTvViewModel, MutableState stateDelegate, int caseIndex) {
        this.caseIndex = caseIndex;
        this.viewModel = liveTvViewModel;
        this.modeState = stateDelegate;
    }

    @Override
    public final Object invoke() {
        switch (this.caseIndex) {
            default: {
                // Every index except 3 reaches this inner switch on the same field, and the inner
                // switch does the real branching.
                switch (this.caseIndex) {
                    default: {
                        Object object = LiveTvUi.teamColors;
                        this.modeState.setValue(Boolean.TRUE);
                        this.viewModel.mediaType = "browse";
                        return Unit.INSTANCE;
                    }
                    case 1: 
                        this.modeState.setValue(Boolean.FALSE);
                        this.viewModel.mediaType = "live";
                        return Unit.INSTANCE;
                    case 0: 
                        this.modeState.setValue(Boolean.TRUE);
                        this.viewModel.mediaType = "browse";
                        return Unit.INSTANCE;
                    case 2: 
                        Object object = LiveTvUi.teamColors;
                        this.modeState.setValue(Boolean.TRUE);
                        this.viewModel.mediaType = "guide";
                        return Unit.INSTANCE;
                }
            }
            // Index 3 leaves the outer switch and lands on the shared path below, with the same
            // result as index 0: state true and "browse".
            case 3: 
        }
        Object object = LiveTvUi.teamColors;
        this.modeState.setValue(Boolean.TRUE);
        this.viewModel.mediaType = "browse";
        return Unit.INSTANCE;
    }
}
