/*
 * Two-argument callback that draws YouTubeHandoffKt.PlayerActionButton from eight held values,
 * passing a recomputed flag word instead of the caller's changed integer.
 */
package com.syteto.tv.ui.player;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.focus.FocusRequester;

public final class PlayerStatusLambda implements kotlin.jvm.functions.Function2 {
    public final String message;
    public final boolean isError;
    /**
     * positionMs and durationMs are forwarded as given, with no check that one is within the
     * other.
     */
    public final long positionMs;
    public final long durationMs;
    /**
     * A FocusRequester, despite the name; forwarded fifth.
     */
    public final FocusRequester focusState;
    public final kotlin.jvm.functions.Function0 onClose;
    public final Modifier modifier;
    public final int changedFlags;

    public PlayerStatusLambda(String message, boolean isError, long positionMs, long durationMs, FocusRequester focusState, kotlin.jvm.functions.Function0 onClose, Modifier modifier, int changedFlags) {
        this.message = message;
        this.isError = isError;
        this.positionMs = positionMs;
        this.durationMs = durationMs;
        this.focusState = focusState;
        this.onClose = onClose;
        this.modifier = modifier;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object composerObj, Object changedObj) {
        Composer composer = (Composer) composerObj;
        ((Integer) changedObj).getClass();
        // The changed argument is only null-checked above. The flag word comes from changedFlags
        // with its lowest bit set, so 4 becomes 5, before updateChangedFlags.
        YouTubeHandoffKt.PlayerActionButton(this.message, this.isError, this.positionMs, this.durationMs, this.focusState, this.onClose, this.modifier, composer, androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1));
        return kotlin.Unit.INSTANCE;
    }
}
