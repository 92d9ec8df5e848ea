/*
 * One Function0 type serves two click actions, chosen by the constructor used. Variant 0 records a
 * picked YouTube subscription, sets a loading flag and launches LoadChannelVideosAction in a
 * coroutine scope. Variant 1 handles a row: a game goes to the game handler, and a channel goes
 * either to an allowed-channel handler or to a fallback channel handler. The Object fields change
 * type with the variant, so each branch casts them to what its constructor stored.
 */
package com.syteto.tv.ui.online;

import androidx.compose.runtime.MutableState;

import com.syteto.tv.data.ApiClient;
import com.syteto.tv.data.LiveChannel2;
import com.syteto.tv.data.LiveEventCard;
import com.syteto.tv.data.YoutubeSubscription;
import com.syteto.tv.ui.player.PlayerOverlays;
import com.syteto.tv.ui.player.Row;
import com.syteto.tv.ui.player.Verdict;

public final class OnlineActionLambda implements kotlin.jvm.functions.Function0 {
    /**
     * Fixed by the constructor: 0 is the subscription action and 1 is the row action.
     */
    public final int variant;
    /**
     * Under 0 this is a YoutubeSubscription and $scopeOrGameHandler is a CoroutineScope. Under 1
     * this is a Row and $scopeOrGameHandler is the game callback.
     */
    public final Object $subject;
    public final Object $scopeOrGameHandler;
    /**
     * Under 0 this receives the selected subscription. Under 1 it is read as a Boolean that gates
     * the allowed-channel path.
     */
    public final MutableState $state;
    public final Object $loadingOrVerdict;
    public final Object $clientOrFallbackHandler;
    public final Object $videosOrAllowedHandler;

    /**
     * Subscription constructor. The loading and videos states are handed on to
     * LoadChannelVideosAction when invoked.
     */
    public OnlineActionLambda(YoutubeSubscription sub, kotlinx.coroutines.CoroutineScope scope, MutableState selectedSub$delegate, MutableState loading$delegate, ApiClient client, MutableState videos$delegate) {
        this.variant = 0;
        this.$subject = sub;
        this.$scopeOrGameHandler = scope;
        this.$state = selectedSub$delegate;
        this.$loadingOrVerdict = loading$delegate;
        this.$clientOrFallbackHandler = client;
        this.$videosOrAllowedHandler = videos$delegate;
    }

    /**
     * Row constructor. The verdict may be null, and a null verdict sends channels to the fallback
     * handler.
     */
    public OnlineActionLambda(Row row, kotlin.jvm.functions.Function1 onGameClick, Verdict verdict, kotlin.jvm.functions.Function1 onAllowedChannel, kotlin.jvm.functions.Function1 onChannel, MutableState freePrimary$delegate) {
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
        kotlin.Unit unit = kotlin.Unit.INSTANCE;
        switch (this.variant) {
            case 0: {
                YoutubeSubscription sub = (YoutubeSubscription) this.$subject;
                // The selection and the loading flag are set before the coroutine starts, so both
                // change synchronously on the click while videos load later.
                this.$state.setValue(sub);
                MutableState loading$delegate = (MutableState) this.$loadingOrVerdict;
                loading$delegate.setValue(Boolean.TRUE);
                ApiClient client = (ApiClient) this.$clientOrFallbackHandler;
                // The action gets the client, the subscription, the videos state and the same
                // loading state that was just set to true; the last argument is null.
                LoadChannelVideosAction action = new LoadChannelVideosAction(client, sub, (MutableState) this.$videosOrAllowedHandler, loading$delegate, null);
                // Each invoke launches a new coroutine in the captured scope with an empty context
                // and default start. Nothing here cancels an earlier load.
                kotlinx.coroutines.BuildersKt.launch((kotlinx.coroutines.CoroutineScope) this.$scopeOrGameHandler, kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, action);
                return unit;
            }
            default: {
                Row row = (Row) this.$subject;
                LiveEventCard game = row.getGame();
                // A game takes precedence: a row holding both a game and a channel only fires the
                // game handler.
                if (game != null) {
                    ((kotlin.jvm.functions.Function1) this.$scopeOrGameHandler).invoke(game);
                } else {
                    LiveChannel2 channel = row.getChannel();
                    if (channel != null) {
                        int overlayFlags = PlayerOverlays.flags;
                        // The allowed handler runs only when this Boolean state is true and the
                        // verdict is non-null with getAllowed true. Otherwise control falls
                        // through to the fallback handler below.
                        if ((Boolean) this.$state.getValue()) {
                            Verdict verdict = (Verdict) this.$loadingOrVerdict;
                            if (verdict != null && verdict.getAllowed()) {
                                ((kotlin.jvm.functions.Function1) this.$videosOrAllowedHandler).invoke(channel);
                                return unit;
                            }
                        }
                    }
                    // A row with neither a game nor a channel does nothing.
                    if (channel != null) {
                        ((kotlin.jvm.functions.Function1) this.$clientOrFallbackHandler).invoke(channel);
                    }
                }
                return unit;
            }
        }
    }
}
