package com.syteto.tv.ui.livetv;

import kotlin.jvm.functions.Function0;
import kotlin.Unit;

public final class LiveTvReloadAction implements Function0 {
    public final int caseIndex;
    public final LiveTvViewModel viewModel;

    public LiveTvReloadAction(LiveTvViewModel liveTvViewModel, int caseIndex) {
        this.caseIndex = caseIndex;
        this.viewModel = liveTvViewModel;
    }

    @Override
    public final Object invoke() {
        // Indices 0 and 1 both prefetch; any other index only sets mediaType to "guide" and never
        // prefetches.
        switch (this.caseIndex) {
            default: {
                this.viewModel.mediaType = "guide";
                return Unit.a;
            }
            case 1: 
                break;
            case 0: 
        }
        this.viewModel.prefetch();
        return Unit.a;
    }
}
