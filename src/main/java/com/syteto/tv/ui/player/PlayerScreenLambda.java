/*
 * Action that acts on the player state using a captured scope, API client, start position and
 * playback item. Variant 0 calls playerScreenActiveProgress, any other variant calls
 * showActivePlayer, and invoke returns that call's result.
 */
package com.syteto.tv.ui.player;

import com.syteto.tv.data.ApiClient;
import com.syteto.tv.data.PlaybackItem;

public final class PlayerScreenLambda implements kotlin.jvm.functions.Function0 {
    public final kotlinx.coroutines.CoroutineScope $scope;
    public final ApiClient $client;
    /**
     * A boxed Long passed unchanged to whichever helper the variant selects.
     */
    public final Long $positionMs;
    public final PlaybackItem $item;
    public final PlayerScreenState $state;
    public final int variant;

    public PlayerScreenLambda(kotlinx.coroutines.CoroutineScope scope, PlayerScreenState state, ApiClient client, Long positionMs, PlaybackItem item, int variant) {
        this.variant = variant;
        this.$scope = scope;
        this.$state = state;
        this.$client = client;
        this.$positionMs = positionMs;
        this.$item = item;
    }

    @Override
    public final Object invoke() {
        // Both helpers take the same five arguments in the same order, state first. Only the
        // called function differs between the branches.
        switch (this.variant) {
            case 0:
                return PlayerScreenKt.playerScreenActiveProgress(this.$state, this.$scope, this.$client, this.$positionMs, this.$item);
            default:
                return PlayerScreenKt.showActivePlayer(this.$state, this.$scope, this.$client, this.$positionMs, this.$item);
        }
    }
}
