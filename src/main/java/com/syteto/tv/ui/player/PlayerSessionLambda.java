/*
 * Adapts PlayerScreenKt$PostAcceptWatchdog.awaitDeferredCascade to a two-argument function. Ten
 * values captured at construction, including a coroutine scope, an API client and a lease manager,
 * are passed first. The call-time String and long follow, in that fixed order.
 */
package com.syteto.tv.ui.player;

import com.syteto.tv.data.ApiClient;
import com.syteto.tv.data.PlaybackLeaseManager;
import com.syteto.tv.data.PlaybackItem;

import java.util.List;

public final class PlayerSessionLambda implements kotlin.jvm.functions.Function2 {
    /**
     * Kept boxed and forwarded without unboxing, so a null value reaches awaitDeferredCascade
     * unchanged.
     */
    public final Long position;
    public final PlayerScreenState player;
    public final PlayerScreenState info;
    public final String primaryText;
    public final kotlinx.coroutines.CoroutineScope scope;
    public final List options;
    public final PlaybackItem item;
    public final String secondaryText;
    public final ApiClient client;
    public final PlaybackLeaseManager leaseManager;

    public PlayerSessionLambda(Long position, PlayerScreenState player, PlayerScreenState info, String primaryText, kotlinx.coroutines.CoroutineScope scope, List options, PlaybackItem item, String secondaryText, ApiClient client, PlaybackLeaseManager leaseManager) {
        this.position = position;
        this.player = player;
        this.info = info;
        this.primaryText = primaryText;
        this.scope = scope;
        this.options = options;
        this.item = item;
        this.secondaryText = secondaryText;
        this.client = client;
        this.leaseManager = leaseManager;
    }

    @Override
    public final Object invoke(Object firstArg, Object secondArg) {
        String text = (String) firstArg;
        // Unboxing here throws NullPointerException on a null second argument, before
        // awaitDeferredCascade runs.
        long longValue = (Long) secondArg;
        ApiClient client = this.client;
        PlaybackLeaseManager leaseManager = this.leaseManager;
        // The result of awaitDeferredCascade is returned to the caller as is.
        return PlayerScreenKt$PostAcceptWatchdog.awaitDeferredCascade(position, player, info, primaryText, this.scope, options, item, secondaryText, client, leaseManager, text, longValue);
    }
}
