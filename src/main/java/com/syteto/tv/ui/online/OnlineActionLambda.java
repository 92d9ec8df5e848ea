package com.syteto.tv.ui.online;

import androidx.compose.runtime.p0_2;

import com.syteto.tv.data.ApiClient;
import com.syteto.tv.data.LiveChannel;
import com.syteto.tv.data.LiveEventCard;
import com.syteto.tv.data.YoutubeSubscription;
import com.syteto.tv.ui.player.PlayerOverlays;
import com.syteto.tv.ui.player.Row;
import com.syteto.tv.ui.player.Verdict;

/**
 * Click handler with two shapes sharing fields. Variant 0 loads a subscription's videos, and
 * variant 1 handles a row click. Each field name lists both meanings, and only the matching
 * constructor fills them correctly.
 */
public final class OnlineActionLambda implements G3.a_2 {
    public final int variant;
    public final Object $subject;
    public final Object $scopeOrGameHandler;
    public final p0_2 $state;
    public final Object $loadingOrVerdict;
    public final Object $clientOrFallbackHandler;
    public final Object $videosOrAllowedHandler;

    public OnlineActionLambda(YoutubeSubscription sub, kotlinx.coroutines.C_2 scope, p0_2 selectedSub$delegate, p0_2 loading$delegate, ApiClient client, p0_2 videos$delegate) {
        this.variant = 0;
        this.$subject = sub;
        this.$scopeOrGameHandler = scope;
        this.$state = selectedSub$delegate;
        this.$loadingOrVerdict = loading$delegate;
        this.$clientOrFallbackHandler = client;
        this.$videosOrAllowedHandler = videos$delegate;
    }

    public OnlineActionLambda(Row row, G3.c_2 onGameClick, Verdict verdict, G3.c_2 onAllowedChannel, G3.c_2 onChannel, p0_2 freePrimary$delegate) {
        this.variant = 1;
        this.$subject = row;
        this.$scopeOrGameHandler = onGameClick;
        this.$loadingOrVerdict = verdict;
        this.$videosOrAllowedHandler = onAllowedChannel;
        this.$clientOrFallbackHandler = onChannel;
        this.$state = freePrimary$delegate;
    }

    @Override
    public final Object invoke() {
        v3.w_2 unit = v3.w_2.a;
        switch (this.variant) {
            case 0: {
                YoutubeSubscription sub = (YoutubeSubscription) this.$subject;
                // The selection and loading flag are set before the load action is built, so the
                // chosen subscription shows as loading at once.
                this.$state.setValue(sub);
                p0_2 loading$delegate = (p0_2) this.$loadingOrVerdict;
                loading$delegate.setValue(Boolean.TRUE);
                ApiClient client = (ApiClient) this.$clientOrFallbackHandler;
                LoadChannelVideosAction action = new LoadChannelVideosAction(client, sub, (p0_2) this.$videosOrAllowedHandler, loading$delegate, null);
                kotlinx.coroutines.G_2.x((kotlinx.coroutines.C_2) this.$scopeOrGameHandler, null, null, action, 3);
                return unit;
            }
            default: {
                Row row = (Row) this.$subject;
                LiveEventCard game = row.game;
                // A row's game wins. Channel handling runs only when game is null.
                if (game != null) {
                    ((G3.c_2) this.$scopeOrGameHandler).invoke(game);
                } else {
                    LiveChannel channel = row.channel;
                    if (channel != null) {
                        int overlayFlags = PlayerOverlays.flags;
                        // The allowed-channel handler is used only when freePrimary is true and
                        // the verdict is non-null and allowed. Every other channel case falls
                        // through to the fallback handler.
                        if ((Boolean) this.$state.getValue()) {
                            Verdict verdict = (Verdict) this.$loadingOrVerdict;
                            if (verdict != null && verdict.allowed) {
                                ((G3.c_2) this.$videosOrAllowedHandler).invoke(channel);
                                return unit;
                            }
                        }
                    }
                    // Reached when the allowed path did not return. A row with neither game nor
                    // channel does nothing.
                    if (channel != null) {
                        ((G3.c_2) this.$clientOrFallbackHandler).invoke(channel);
                    }
                }
                return unit;
            }
        }
    }
}
