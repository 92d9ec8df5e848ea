/*
 * One-argument callback holding fourteen values gathered for the player screen. Invoked with a
 * DisposableEffectScope, it passes all fourteen in constructor order to
 * PlayerScreenKt.buildPlayerScreenState, appends the scope last and returns what that call
 * returns.
 */
package com.syteto.tv.ui.player;

import androidx.compose.runtime.DisposableEffectScope;
import com.syteto.tv.data.ApiClient;
import com.syteto.tv.data.PlaybackLeaseManager;
import com.syteto.tv.data.PlaybackItem;
import java.util.List;

/**
 * Captures 14 values for buildPlayerScreenState. Go by the declared types rather than the field
 * names: trackSelection holds a PlaybackItem, mediaItem an ApiClient and callbacks a
 * PlaybackLeaseManager.
 */
public final class PlayerScreenComposable2 implements kotlin.jvm.functions.Function1 {
    /**
     * playbackController and secondaryController share the PlayerScreenState type and sit first
     * and fourth in order; exchanging them still compiles.
     */
    public final PlayerScreenState playbackController;
    /**
     * Typed androidx.lifecycle.x_2 and forwarded second, with no other use here.
     */
    public final androidx.lifecycle.x_2 lifecycleOwner;
    /**
     * isFullscreen and isLive are the two booleans, third and fifth.
     */
    public final boolean isFullscreen;
    public final PlayerScreenState secondaryController;
    public final boolean isLive;
    public final WeakViewSet playerState;
    public final PlaybackItem trackSelection;
    public final List chapters;
    /**
     * Nullable boxed Long; a null is forwarded as null, not as zero.
     */
    public final Long resumePositionMs;
    /**
     * title and subtitle are both Strings, tenth and twelfth in the forwarded order.
     */
    public final String title;
    /**
     * The coroutine scope is only forwarded; no job is started from this class.
     */
    public final kotlinx.coroutines.CoroutineScope coroutineScope;
    public final String subtitle;
    public final ApiClient mediaItem;
    public final PlaybackLeaseManager callbacks;

    public PlayerScreenComposable2(PlayerScreenState playbackController, androidx.lifecycle.x_2 lifecycleOwner, boolean isFullscreen, PlayerScreenState secondaryController, boolean isLive, WeakViewSet playerState, PlaybackItem trackSelection, List chapters, Long resumePositionMs, String title, kotlinx.coroutines.CoroutineScope coroutineScope, String subtitle, ApiClient mediaItem, PlaybackLeaseManager callbacks) {
        this.playbackController = playbackController;
        this.lifecycleOwner = lifecycleOwner;
        this.isFullscreen = isFullscreen;
        this.secondaryController = secondaryController;
        this.isLive = isLive;
        this.playerState = playerState;
        this.trackSelection = trackSelection;
        this.chapters = chapters;
        this.resumePositionMs = resumePositionMs;
        this.title = title;
        this.coroutineScope = coroutineScope;
        this.subtitle = subtitle;
        this.mediaItem = mediaItem;
        this.callbacks = callbacks;
    }

    /**
     * The cast makes any argument that is not a DisposableEffectScope throw ClassCastException
     * before buildPlayerScreenState runs; null passes the cast.
     */
    @Override
    public final Object invoke(Object obj) {
        return PlayerScreenKt.buildPlayerScreenState(this.playbackController, this.lifecycleOwner, this.isFullscreen, this.secondaryController, this.isLive, this.playerState, this.trackSelection, this.chapters, this.resumePositionMs, this.title, this.coroutineScope, this.subtitle, this.mediaItem, this.callbacks, (DisposableEffectScope) obj);
    }
}
