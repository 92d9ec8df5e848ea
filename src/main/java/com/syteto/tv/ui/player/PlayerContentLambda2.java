/*
 * Two-argument callback that holds seventeen display values. When invoked with a Composer and an
 * Integer, it forwards every held value in constructor order to PlayerScreenKt.showScrubBar,
 * followed by the composer and the unboxed integer. It does no work of its own, and the result is
 * whatever showScrubBar returns.
 */
package com.syteto.tv.ui.player;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.focus.FocusRequester;

public final class PlayerContentLambda2 implements kotlin.jvm.functions.Function2 {
    public final kotlin.jvm.functions.Function0 header;
    public final kotlin.jvm.functions.Function0 overlay;
    public final kotlin.jvm.functions.Function0 controls;
    public final boolean isVisible;
    /**
     * Typed PendingSeekState despite its name; it is the fifth value passed to showScrubBar.
     */
    public final PendingSeekState playerController;
    /**
     * The only two-argument function among the held values; videoContent and seekContent take one
     * argument.
     */
    public final kotlin.jvm.functions.Function2 errorContent;
    public final kotlin.jvm.functions.Function1 videoContent;
    public final kotlin.jvm.functions.Function0 subtitles;
    public final kotlin.jvm.functions.Function0 audioTracks;
    public final FocusRequester focusRequester;
    public final kotlin.jvm.functions.Function1 seekContent;
    public final Modifier modifier;
    public final kotlin.jvm.functions.Function0 sideContent;
    public final kotlin.jvm.functions.Function0 bottomContent;
    /**
     * These three ints go to showScrubBar as stored, separate from the changed value supplied at
     * invoke time.
     */
    public final int widthFlags;
    public final int heightFlags;
    public final int changedFlags;

    /**
     * Several adjacent parameters share a type (kotlin.jvm.functions.Function0, kotlin.jvm.functions.Function1, int), so a swapped argument still
     * compiles but shows the wrong content.
     */
    public PlayerContentLambda2(kotlin.jvm.functions.Function0 header, kotlin.jvm.functions.Function0 overlay, kotlin.jvm.functions.Function0 controls, boolean isVisible, PendingSeekState playerController, kotlin.jvm.functions.Function2 errorContent, kotlin.jvm.functions.Function1 videoContent, kotlin.jvm.functions.Function0 subtitles, kotlin.jvm.functions.Function0 audioTracks, FocusRequester focusRequester, kotlin.jvm.functions.Function1 seekContent, Modifier modifier, kotlin.jvm.functions.Function0 sideContent, kotlin.jvm.functions.Function0 bottomContent, int widthFlags, int heightFlags, int changedFlags) {
        this.header = header;
        this.overlay = overlay;
        this.controls = controls;
        this.isVisible = isVisible;
        this.playerController = playerController;
        this.errorContent = errorContent;
        this.videoContent = videoContent;
        this.subtitles = subtitles;
        this.audioTracks = audioTracks;
        this.focusRequester = focusRequester;
        this.seekContent = seekContent;
        this.modifier = modifier;
        this.sideContent = sideContent;
        this.bottomContent = bottomContent;
        this.widthFlags = widthFlags;
        this.heightFlags = heightFlags;
        this.changedFlags = changedFlags;
    }

    /**
     * Called with the composer first and an Integer second; each invocation sends the same held
     * values, and only the composer and changed value vary.
     */
    @Override
    public final Object invoke(Object composerObj, Object changedObj) {
        // A first argument that is not a Composer fails this cast.
        Composer composer = (Composer) composerObj;
        // Unboxes the second argument; null throws NullPointerException and a non-Integer throws
        // ClassCastException before anything is drawn.
        int changed = (Integer) changedObj;
        return PlayerScreenKt.showScrubBar(this.header, this.overlay, this.controls, this.isVisible, this.playerController, this.errorContent, this.videoContent, this.subtitles, this.audioTracks, this.focusRequester, this.seekContent, this.modifier, this.sideContent, this.bottomContent, this.widthFlags, this.heightFlags, this.changedFlags, composer, changed);
    }
}
