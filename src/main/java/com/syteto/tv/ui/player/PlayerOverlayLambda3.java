/*
 * One-argument callback holding twenty-seven values for the player settings panel. Invoked with a
 * LazyListScope, it hands every held value to PlayerScreenKt.showPlayerSettingsPanel in
 * constructor order, appends the scope as the final argument and returns that call's result. It
 * adds no logic, so null lists or a zero timeout behave however showPlayerSettingsPanel handles
 * them.
 */
package com.syteto.tv.ui.player;

import androidx.compose.ui.focus.FocusRequester;
import java.util.List;

public final class PlayerOverlayLambda3 implements kotlin.jvm.functions.Function1 {
    public final String title;
    public final boolean isPlaying;
    public final boolean isBuffering;
    /**
     * audioTracks, subtitleTracks, qualityOptions and speedOptions are passed as given; an empty
     * or null list is not replaced.
     */
    public final List audioTracks;
    public final List subtitleTracks;
    public final List qualityOptions;
    public final List speedOptions;
    public final kotlin.jvm.functions.Function0 onDismiss;
    /**
     * Typed app.theme.AppColors despite the name state.
     */
    public final app.theme.AppColors state;
    public final boolean showControls;
    public final boolean showSubtitles;
    public final boolean isLive;
    /**
     * Passed through as a plain int; no range or unit is enforced here.
     */
    public final int timeoutMs;
    public final String subtitle;
    /**
     * None of the held callbacks is called here; they are only forwarded.
     */
    public final kotlin.jvm.functions.Function1 onPlayPause;
    public final kotlin.jvm.functions.Function1 onSeek;
    /**
     * focusState is a RankedSources and chapterState a TrackKind, whatever their names suggest;
     * they are the seventeenth and eighteenth values sent on.
     */
    public final RankedSources focusState;
    public final TrackKind chapterState;
    public final FocusRequester focusRequester;
    public final boolean hasChapters;
    public final kotlin.jvm.functions.Function1 onNext;
    public final kotlin.jvm.functions.Function1 onPrevious;
    public final boolean isCompact;
    public final kotlin.jvm.functions.Function0 onSettings;
    public final kotlin.jvm.functions.Function1 onFullscreen;
    /**
     * title, subtitle and contentDescription are three Strings at positions one, fourteen and
     * twenty-six.
     */
    public final String contentDescription;
    /**
     * Forwarded as the twenty-seventh value, just before the scope; this callback receives no
     * per-call changed value.
     */
    public final int changedFlags;

    /**
     * Many neighbouring parameters share a type: six kotlin.jvm.functions.Function1, several booleans and several Lists. A
     * swapped argument still compiles, so keep this order in step with showPlayerSettingsPanel.
     */
    public PlayerOverlayLambda3(String title, boolean isPlaying, boolean isBuffering, List audioTracks, List subtitleTracks, List qualityOptions, List speedOptions, kotlin.jvm.functions.Function0 onDismiss, app.theme.AppColors state, boolean showControls, boolean showSubtitles, boolean isLive, int timeoutMs, String subtitle, kotlin.jvm.functions.Function1 onPlayPause, kotlin.jvm.functions.Function1 onSeek, RankedSources focusState, TrackKind chapterState, FocusRequester focusRequester, boolean hasChapters, kotlin.jvm.functions.Function1 onNext, kotlin.jvm.functions.Function1 onPrevious, boolean isCompact, kotlin.jvm.functions.Function0 onSettings, kotlin.jvm.functions.Function1 onFullscreen, String contentDescription, int changedFlags) {
        this.title = title;
        this.isPlaying = isPlaying;
        this.isBuffering = isBuffering;
        this.audioTracks = audioTracks;
        this.subtitleTracks = subtitleTracks;
        this.qualityOptions = qualityOptions;
        this.speedOptions = speedOptions;
        this.onDismiss = onDismiss;
        this.state = state;
        this.showControls = showControls;
        this.showSubtitles = showSubtitles;
        this.isLive = isLive;
        this.timeoutMs = timeoutMs;
        this.subtitle = subtitle;
        this.onPlayPause = onPlayPause;
        this.onSeek = onSeek;
        this.focusState = focusState;
        this.chapterState = chapterState;
        this.focusRequester = focusRequester;
        this.hasChapters = hasChapters;
        this.onNext = onNext;
        this.onPrevious = onPrevious;
        this.isCompact = isCompact;
        this.onSettings = onSettings;
        this.onFullscreen = onFullscreen;
        this.contentDescription = contentDescription;
        this.changedFlags = changedFlags;
    }

    /**
     * The held values stay fixed for this instance; only the scope can differ between calls.
     */
    @Override
    public final Object invoke(Object obj) {
        // obj is passed last and must be an androidx.compose.foundation.lazy.LazyListScope, otherwise the
        // cast throws.
        return PlayerScreenKt.showPlayerSettingsPanel(this.title, this.isPlaying, this.isBuffering, this.audioTracks, this.subtitleTracks, this.qualityOptions, this.speedOptions, this.onDismiss, this.state, this.showControls, this.showSubtitles, this.isLive, this.timeoutMs, this.subtitle, this.onPlayPause, this.onSeek, this.focusState, this.chapterState, this.focusRequester, this.hasChapters, this.onNext, this.onPrevious, this.isCompact, this.onSettings, this.onFullscreen, this.contentDescription, this.changedFlags, (androidx.compose.foundation.lazy.LazyListScope) obj);
    }
}
