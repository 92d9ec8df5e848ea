/*
 * Holds the suspended state of LiveTvViewModel.refresh, with room for a long and two objects
 * besides label and result.
 */
package com.syteto.tv.ui.livetv;

public final class LiveTvLoadContinuation extends z3.c_2 {
    long savedLong;
    Object savedState0;
    Object savedState1;
    int label;
    Object result;
    final LiveTvViewModel viewModel;

    public LiveTvLoadContinuation(LiveTvViewModel liveTvViewModel, y3.d continuation) {
        super(continuation);
        this.viewModel = liveTvViewModel;
    }

    @Override // z3.c_2
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sets label's top bit, then re-enters refresh with this same object.
        this.label |= Integer.MIN_VALUE;
        return this.viewModel.refresh(this);
    }
}
