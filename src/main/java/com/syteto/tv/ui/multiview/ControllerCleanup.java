package com.syteto.tv.ui.multiview;

import androidx.compose.runtime.P_2;

public final class ControllerCleanup implements P_2 {
    public final int caseIndex;
    public final MultiViewModel viewModel;

    public ControllerCleanup(MultiViewModel multiViewModel, int caseIndex) {
        this.caseIndex = caseIndex;
        this.viewModel = multiViewModel;
    }

    /**
     * Index 0 resets the whole view model; any other index only clears activeHandle.
     */
    @Override
    public final void b() {
        switch (this.caseIndex) {
            default: {
                this.viewModel.activeHandle = null;
                return;
            }
            case 0: 
        }
        this.viewModel.reset();
    }
}
