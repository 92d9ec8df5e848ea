package com.syteto.tv.ui.online;

import androidx.compose.runtime.p0_2;

import com.syteto.tv.data.ApiClient;

/**
 * Launcher that takes no arguments. All inputs are the client and eight state holders captured at
 * construction.
 */
public final class OnlineLaunchLambda implements G3.a_2 {
    public final kotlinx.coroutines.C_2 $scope;
    public final ApiClient $client;
    public final p0_2 $subscriptionAllowed$delegate;
    public final p0_2 $subscriptionLoaded$delegate;
    public final p0_2 $subscriptionChecked$delegate;
    public final p0_2 $sessionReason$delegate;
    public final p0_2 $subscriptionTarget$delegate;
    public final p0_2 $sessionTeam$delegate;
    public final p0_2 $sessionKind$delegate;
    public final p0_2 $sessionStatus$delegate;

    public OnlineLaunchLambda(kotlinx.coroutines.C_2 scope, ApiClient client, p0_2 subscriptionAllowed$delegate, p0_2 subscriptionLoaded$delegate, p0_2 subscriptionChecked$delegate, p0_2 sessionReason$delegate, p0_2 subscriptionTarget$delegate, p0_2 sessionTeam$delegate, p0_2 sessionKind$delegate, p0_2 sessionStatus$delegate) {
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
        // A fresh LoadStatusAction is built on every invocation, so nothing carries over between
        // clicks. It is handed the same client and state holders each time.
        LoadStatusAction loadOnlineStatus = new LoadStatusAction(this.$client, this.$subscriptionAllowed$delegate, this.$subscriptionLoaded$delegate, this.$subscriptionChecked$delegate, this.$sessionReason$delegate, this.$subscriptionTarget$delegate, this.$sessionTeam$delegate, this.$sessionKind$delegate, this.$sessionStatus$delegate, null);
        kotlinx.coroutines.G_2.x(this.$scope, null, null, loadOnlineStatus, 3);
        return v3.w_2.a;
    }
}
