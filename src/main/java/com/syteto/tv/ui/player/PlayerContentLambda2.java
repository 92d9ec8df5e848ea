package com.syteto.tv.ui.player;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.focus.FocusRequester;

/**
 * Holds every argument for showScrubBar.
 */
public final class PlayerContentLambda2 implements G3.e_2 {
    public final G3.a_2 header;
    public final G3.a_2 overlay;
    public final G3.a_2 controls;
    public final boolean isVisible;
    public final PendingSeekState playerController;
    public final G3.e_2 errorContent;
    public final G3.c_2 videoContent;
    public final G3.a_2 subtitles;
    public final G3.a_2 audioTracks;
    public final FocusRequester focusRequester;
    public final G3.c_2 seekContent;
    public final Modifier modifier;
    public final G3.a_2 sideContent;
    public final G3.a_2 bottomContent;
    public final int widthFlags;
    public final int heightFlags;
    public final int changedFlags;

    /**
     * Several adjacent parameters share a type (G3.a_2, G3.c_2, int), so a swapped argument still
     * compiles but shows the wrong content.
     */
    public PlayerContentLambda2(G3.a_2 header, G3.a_2 overlay, G3.a_2 controls, boolean isVisible, PendingSeekState playerController, G3.e_2 errorContent, G3.c_2 videoContent, G3.a_2 subtitles, G3.a_2 audioTracks, FocusRequester focusRequester, G3.c_2 seekContent, Modifier modifier, G3.a_2 sideContent, G3.a_2 bottomContent, int widthFlags, int heightFlags, int changedFlags) {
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

    @Override
    public final Object invoke(Object composerObj, Object changedObj) {
        Composer composer = (Composer) composerObj;
        int changed = (Integer) changedObj;
        // The three int flags come right before composer and changed. The cast of changedObj
        // throws on a non-Integer.
        return PlayerScreenKt.showScrubBar(this.header, this.overlay, this.controls, this.isVisible, this.playerController, this.errorContent, this.videoContent, this.subtitles, this.audioTracks, this.focusRequester, this.seekContent, this.modifier, this.sideContent, this.bottomContent, this.widthFlags, this.heightFlags, this.changedFlags, composer, changed);
    }
}
