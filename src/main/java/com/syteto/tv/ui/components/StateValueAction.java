/*
 * Builds a click handler for a LiveEventCard: on error it calls the refresh callback, while
 * loading it does nothing, and otherwise it passes the card and the current text to a two-argument
 * callback.
 */
package com.syteto.tv.ui.components;

import androidx.compose.runtime.MutableState;
import com.syteto.tv.data.LiveEventCard;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class StateValueAction implements Function0 {
    public final boolean $error;
    public final Function0<Unit> $forceNetworkRefresh;
    public final boolean $isLoading;
    public final Function2 $viewportState;
    public final LiveEventCard $item;
    public final MutableState<String> $value$delegate;

    /**
     * $error and $isLoading are fixed at construction, while the text is read from $value$delegate
     * each time the action runs.
     */
    public StateValueAction(boolean $error, Function0<Unit> $forceNetworkRefresh, boolean $isLoading, Function2 $viewportState, LiveEventCard $item, MutableState<String> $value$delegate) {
        this.$error = $error;
        this.$forceNetworkRefresh = $forceNetworkRefresh;
        this.$isLoading = $isLoading;
        this.$viewportState = $viewportState;
        this.$item = $item;
        this.$value$delegate = $value$delegate;
    }

    @Override
    public final Object invoke() {
        // Error takes precedence over loading: with $error true, the refresh runs even if
        // $isLoading is also true.
        if (this.$error) {
            this.$forceNetworkRefresh.invoke();
        } else if (!this.$isLoading) {
            String value$iv = this.$value$delegate.getValue();
            this.$viewportState.invoke(this.$item, value$iv);
        }
        return Unit.INSTANCE;
    }
}
