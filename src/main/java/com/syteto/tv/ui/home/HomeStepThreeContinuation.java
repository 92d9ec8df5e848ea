/*
 * Holds the suspended state of HomeViewModel.updateContinueWatching, keeping two saved objects
 * beside label and result between resumptions.
 */
package com.syteto.tv.ui.home;

public final class HomeStepThreeContinuation extends z3.c_2 {
    Object savedState0;
    Object savedState1;
    int label;
    Object result;
    final HomeViewModel viewModel;

    public HomeStepThreeContinuation(HomeViewModel homeViewModel, y3.d continuation) {
        super(continuation);
        this.viewModel = homeViewModel;
    }

    @Override // z3.c_2
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The top bit is set before re-entry, and every resume passes null as the second argument
        // along with this object.
        this.label |= Integer.MIN_VALUE;
        return HomeViewModel.updateContinueWatching(this.viewModel, null, this);
    }
}
