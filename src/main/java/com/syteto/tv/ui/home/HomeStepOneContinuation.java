/*
 * Holds the suspended state of HomeViewModel.loadContinueWatching so the call can resume where it
 * stopped, keeping one saved object beside label and result.
 */
package com.syteto.tv.ui.home;

public final class HomeStepOneContinuation extends z3.c_2 {
    Object savedState0;
    int label;
    Object result;
    final HomeViewModel viewModel;

    public HomeStepOneContinuation(HomeViewModel homeViewModel, y3.d continuation) {
        super(continuation);
        this.viewModel = homeViewModel;
    }

    @Override // z3.c_2
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The top bit is set before re-entry, and this same object is passed back, so the callee
        // reads result, label and savedState0 from it.
        this.label |= Integer.MIN_VALUE;
        return HomeViewModel.loadContinueWatching(this.viewModel, this);
    }
}
