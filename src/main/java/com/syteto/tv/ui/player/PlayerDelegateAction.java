/*
 * Binds a PlayerScreenState and a Function0 into one Function0 that forwards both to a
 * PlayerScreenKt helper. Kind 0 uses the layout helper, kind 1 the selection helper, and any other
 * kind the action helper.
 */
package com.syteto.tv.ui.player;

import kotlin.jvm.functions.Function0;

public final class PlayerDelegateAction implements Function0 {
    public final Function0 action;
    public final int kind;
    public final PlayerScreenState viewModel;

    /**
     * This two-argument constructor always sets kind 0.
     */
    public PlayerDelegateAction(PlayerScreenState viewModel, Function0 action) {
        this.kind = 0;
        this.viewModel = viewModel;
        this.action = action;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return PlayerScreenKt.playerScreenActiveLayout(this.viewModel, this.action);
            case 1:
                return PlayerScreenKt.playerScreenActiveSelection(this.viewModel, this.action);
            default:
                return PlayerScreenKt.playerScreenActiveAction(this.viewModel, this.action);
        }
    }

    public PlayerDelegateAction(PlayerScreenState viewModel, Function0 action, int kind) {
        this.kind = kind;
        this.viewModel = viewModel;
        this.action = action;
    }
}
