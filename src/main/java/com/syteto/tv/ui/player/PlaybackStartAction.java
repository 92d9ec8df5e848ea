/*
 * Starts playback of one URL chosen by position, as a no-argument Kotlin function that returns
 * Unit. Invoking it clears both error fields on the shared PlayerScreenState, sets isLoading to
 * true and picks the URL list. When the index exists in that list, it records the index and a new
 * attempt, turns the fallback flag off, and hands the URL to the ExoPlayer as a MediaItem.
 */
package com.syteto.tv.ui.player;

import androidx.media3.common.MediaItem;
import androidx.media3.exoplayer.ExoPlayer;

import com.syteto.tv.data.PlaybackItem;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import java.util.List;

public final class PlaybackStartAction implements Function0 {
    public final PlayerScreenState state;
    public final int index;
    public final List fallbackUrls;
    public final ExoPlayer player;
    public final PlaybackItem session;

    public PlaybackStartAction(PlayerScreenState state, int index, List fallbackUrls, ExoPlayer player,
            PlaybackItem session) {
        this.state = state;
        this.index = index;
        this.fallbackUrls = fallbackUrls;
        this.player = player;
        this.session = session;
    }

    @Override
    public final Object invoke() {
        PlayerScreenState state = this.state;
        state.setPlaybackError(null);
        state.errorMessage.setValue(null);
        Boolean b = Boolean.TRUE;
        state.isLoading.setValue(b);
        List list = state.getResolvedUrls();
        // Uses the given URLs when the state has none resolved.
        List urls = list.isEmpty() ? fallbackUrls : list;
        int index = this.index;
        // getOrNull gives null for an index outside the list, for example index 2 of a two-URL
        // list; then nothing is loaded and isLoading stays true.
        String url = (String) kotlin.collections.CollectionsKt.getOrNull(urls, index);
        if (url != null) {
            state.setCurrentUrlIndex(index);
            state.setFallbackActive(false);
            // The counter goes up by one only for a URL that is actually loaded, so an index that
            // misses leaves it unchanged.
            state.setAttemptCount(state.attemptCount.getIntValue() + 1);
            MediaItem mediaItem = PlayerScreenKt.toMediaItem(session, url);
            androidx.media3.common.Player basePlayer = (androidx.media3.common.Player) this.player;
            basePlayer.setMediaItem(mediaItem);
            androidx.media3.exoplayer.ExoPlayer playerImpl = (androidx.media3.exoplayer.ExoPlayer) basePlayer;
            playerImpl.setPlayWhenReady(true);
            playerImpl.prepare();
        }
        return Unit.INSTANCE;
    }
}
