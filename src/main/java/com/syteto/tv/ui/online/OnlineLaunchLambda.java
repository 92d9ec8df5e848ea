/*
 * Starts a background load of online status. Each invoke builds a LoadStatusAction from the
 * captured client and eight Compose state holders and launches it in the captured coroutine scope.
 * The states are the only link between this load and the UI: the action receives them directly, so
 * the screen sees whatever the action writes into them.
 */
package com.syteto.tv.ui.online;

import androidx.compose.runtime.MutableState;

import com.syteto.tv.data.ApiClient;

public final class OnlineLaunchLambda implements kotlin.jvm.functions.Function0 {
    public final kotlinx.coroutines.CoroutineScope $scope;
    public final ApiClient $client;
    /**
     * This and the next seven states go to LoadStatusAction unchanged and in declaration order.
     * Their order must match that constructor, because all eight share the MutableState type and a
     * swap would compile.
     */
    public final MutableState $subscriptionAllowed$delegate;
    public final MutableState $subscriptionLoaded$delegate;
    public final MutableState $subscriptionChecked$delegate;
    public final MutableState $sessionReason$delegate;
    public final MutableState $subscriptionTarget$delegate;
    public final MutableState $sessionTeam$delegate;
    public final MutableState $sessionKind$delegate;
    public final MutableState $sessionStatus$delegate;

    public OnlineLaunchLambda(kotlinx.coroutines.CoroutineScope scope, ApiClient client, MutableState subscriptionAllowed$delegate, MutableState subscriptionLoaded$delegate, MutableState subscriptionChecked$delegate, MutableState sessionReason$delegate, MutableState subscriptionTarget$delegate, MutableState sessionTeam$delegate, MutableState sessionKind$delegate, MutableState sessionStatus$delegate) {
        this.$scope = scope;
        this.$client = client;
        this.$subscriptionAllowed$delegate = subscriptionAllowed$delegate;
        this.$subscriptionLoaded$delegate = subscriptionLoaded$delegate;
        this.$subscriptionChecked$delegate = subscriptionChecked$delegate;
        this.$sessionReason$delegate = sessionReason$delegate;
        this.$subscriptionTarget$delegate = subscriptionTarget$delegate;
        this.$sessionTeam$delegate = sessionTeam$delegate;
        this.$sessionKind$delegate = sessionKind$delegate;
        this.$sessionStatus$delegate = sessionStatus$delegate;
    }

    @Override
    public final Object invoke() {
        // A fresh action is built on every call, so each invocation runs its own load with no
        // shared progress between runs.
        LoadStatusAction loadOnlineStatus = new LoadStatusAction(this.$client, this.$subscriptionAllowed$delegate, this.$subscriptionLoaded$delegate, this.$subscriptionChecked$delegate, this.$sessionReason$delegate, this.$subscriptionTarget$delegate, this.$sessionTeam$delegate, this.$sessionKind$delegate, this.$sessionStatus$delegate);
        // Uses an empty context and default start, so the load inherits the scope's dispatcher and
        // begins at once. Repeated calls start overlapping coroutines, and nothing here cancels or
        // merges them.
        kotlinx.coroutines.BuildersKt.launch(this.$scope, kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, loadOnlineStatus);
        return kotlin.Unit.INSTANCE;
    }
}
