/*
 * Cleans up when a Compose disposable effect leaves composition, acting on the MultiViewModel it
 * holds. Index 0 calls reset on the model. Any other index clears the model's channel listener by
 * passing null.
 */
package com.syteto.tv.ui.multiview;

import androidx.compose.runtime.DisposableEffectResult;

public final class ControllerCleanup implements DisposableEffectResult {
    public final int caseIndex;
    public final MultiViewModel viewModel;

    public ControllerCleanup(MultiViewModel multiViewModel, int caseIndex) {
        this.caseIndex = caseIndex;
        this.viewModel = multiViewModel;
    }

    @Override
    public final void dispose() {
        switch (this.caseIndex) {
            default: {
                this.viewModel.setChannelListener(null);
                return;
            }
            case 0: 
        }
        this.viewModel.reset();
    }
}
