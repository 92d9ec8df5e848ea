/*
 * Lifecycle observer that hands every lifecycle event, together with its source owner, to
 * PlayerScreenKt.showPlayerScreen along with fifteen values captured when it was built. It does no
 * filtering or state tracking of its own, so how each event is handled is decided entirely inside
 * showPlayerScreen.
 */
package com.syteto.tv.ui.player;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.media3.exoplayer.ExoPlayer;

import com.syteto.tv.data.ApiClient;
import com.syteto.tv.data.PlaybackLeaseManager;
import com.syteto.tv.data.PlaybackItem;

import java.util.List;

public final class PlayerLifecycleObserver implements LifecycleEventObserver {
    public final boolean autoPlay;
    /**
     * A second PlayerScreenState reference, passed in its own position beside uiState; the two may
     * refer to different objects.
     */
    public final PlayerScreenState secondaryViewModel;
    public final androidx.compose.runtime.DisposableEffectScope compositionContext;
    public final boolean keepScreenOn;
    public final ExoPlayer player;
    public final PlayerScreenState uiState;
    public final PlaybackController controller;
    public final PlaybackItem channel;
    public final List channelIds;
    /**
     * Boxed, so it may be null; it is forwarded without any default being applied.
     */
    public final Long startPosition;
    public final String title;
    public final kotlinx.coroutines.CoroutineScope coroutineScope;
    public final String mediaUrl;
    public final ApiClient settings;
    /**
     * Typed PlaybackLeaseManager, and forwarded as the last captured value.
     */
    public final PlaybackLeaseManager session;

    public PlayerLifecycleObserver(boolean autoPlay, PlayerScreenState secondaryViewModel,
            androidx.compose.runtime.DisposableEffectScope compositionContext, boolean keepScreenOn, ExoPlayer player,
            PlayerScreenState uiState, PlaybackController controller, PlaybackItem channel, List channelIds,
            Long startPosition, String title, kotlinx.coroutines.CoroutineScope coroutineScope, String mediaUrl,
            ApiClient settings, PlaybackLeaseManager session) {
        this.autoPlay = autoPlay;
        this.secondaryViewModel = secondaryViewModel;
        this.compositionContext = compositionContext;
        this.keepScreenOn = keepScreenOn;
        this.player = player;
        this.uiState = uiState;
        this.controller = controller;
        this.channel = channel;
        this.channelIds = channelIds;
        this.startPosition = startPosition;
        this.title = title;
        this.coroutineScope = coroutineScope;
        this.mediaUrl = mediaUrl;
        this.settings = settings;
        this.session = session;
    }

    @Override
    public final void onStateChanged(LifecycleOwner source, Lifecycle.Event event) {
        androidx.compose.runtime.DisposableEffectScope compositionContext = this.compositionContext;
        ExoPlayer player = this.player;
        PlayerScreenState uiState = this.uiState;
        kotlinx.coroutines.CoroutineScope coroutineScope = this.coroutineScope;
        String mediaUrl = this.mediaUrl;
        // Captured values go in constructor order, followed by the source owner and the event as
        // the last two arguments.
        PlayerScreenKt.showPlayerScreen(autoPlay, secondaryViewModel, compositionContext, keepScreenOn, player,
                uiState, controller, channel, channelIds, startPosition, title, coroutineScope, mediaUrl, settings,
                session, source, event);
    }
}
