/*
 * Carries MultiViewModel.evaluate through suspension. The fields keep the state-machine label, the
 * value it resumed with and the saved locals. Each resumption calls evaluate again, passing this
 * object.
 */
package com.syteto.tv.ui.multiview;

// Holds the suspended state of MultiViewModel.evaluate between resumptions.
public final class EvaluateContinuation
extends z3.c_2 {
    int label;
    long J$0;
    Object result;
    final MultiViewModel viewModel;
    Object L$0;
    Object L$1;
    Object L$2;

    public EvaluateContinuation(MultiViewModel multiViewModel, y3.d continuation) {
        super(continuation);
        this.viewModel = multiViewModel;
    }

    @Override
    public final Object invokeSuspend(Object object) {
        this.result = object;
        // Setting the sign bit follows Kotlin's convention for suspend functions: it tells
        // evaluate that it is being resumed, so the null and zero arguments are ignored and state
        // comes from this object.
        this.label |= Integer.MIN_VALUE;
        return MultiViewModel.evaluate(this.viewModel, null, null, 0L, this);
    }
}
