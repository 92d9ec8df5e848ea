/*
 * Wraps a PlaybackItem and a PlayerScreenState as a Function0 whose kind picks what runs. Kinds 0
 * to 2 return the result of a PlayerScreenKt query over the pair. Any other kind issues a player
 * call that depends on settings.isLive and returns Unit.
 */
package com.syteto.tv.ui.player;

import com.syteto.tv.data.PlaybackItem;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class PlayerActionCallback implements Function0 {
    public final int kind;
    public final PlayerScreenState viewModel;
    public final PlaybackItem settings;

    /**
     * This two-argument constructor always sets kind 0, the hasPendingMatch query.
     */
    public PlayerActionCallback(PlaybackItem settings, PlayerScreenState viewModel) {
        this.kind = 0;
        this.viewModel = viewModel;
        this.settings = settings;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return PlayerScreenKt.hasPendingMatch(this.settings, this.viewModel);
            case 1:
                return PlayerScreenKt.isPlayerScreenActive(this.settings, this.viewModel);
            case 2:
                return PlayerScreenKt.activePositionMs(this.settings, this.viewModel);
            default:
                // Live items take the player's l() call. All other items take k(5, 0L).
                if (this.settings.isLive) {
                    ((androidx.media3.common.e_2) this.viewModel.getPlayer()).l();
                } else {
                    ((androidx.media3.common.e_2) this.viewModel.getPlayer()).k(5, 0L);
                }
                return Unit.INSTANCE;
        }
    }

    public PlayerActionCallback(PlaybackItem settings, PlayerScreenState viewModel, int kind) {
        this.kind = kind;
        this.settings = settings;
        this.viewModel = viewModel;
    }
}
