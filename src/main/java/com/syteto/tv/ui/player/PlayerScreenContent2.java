package com.syteto.tv.ui.player;

import java.util.List;

/**
 * Recomposition callback for PlayerScreenContent. It holds every argument of one call and replays
 * them when the composer asks for a re-run.
 */
public final class PlayerScreenContent2 implements G3.e_2 {
    public final boolean isTv;
    public final boolean isLive;
    public final G3.a_2 onBack;
    public final G3.a_2 onSettings;
    public final G3.a_2 onHome;
    public final G3.a_2 onPlayPause;
    public final G3.a_2 onSeekBack;
    public final G3.a_2 onSeekForward;
    public final G3.a_2 onExit;
    public final G3.a_2 onRetry;
    public final G3.c_2 onSelect;
    public final androidx.media3.common.N_2 mediaItem;
    public final androidx.compose.ui.focus.C_2 focusRequester;
    public final G3.c_2 onKey;
    public final androidx.compose.ui.s modifier;
    public final G3.a_2 onTap;
    public final G3.a_2 onDismiss;
    public final boolean showOverlay;
    public final androidx.compose.ui.focus.C_2 overlayFocus;
    public final G3.c_2 onOverlayKey;
    public final List items;
    public final G3.e_2 content;
    /**
     * The four $changed masks are kept from the original call and passed through as they were.
     */
    public final int $changed;
    public final int $changed1;
    public final int $changed2;
    public final int $changed3;

    public PlayerScreenContent2(boolean isTv, boolean isLive, G3.a_2 onBack, G3.a_2 onSettings, G3.a_2 onHome,
            G3.a_2 onPlayPause, G3.a_2 onSeekBack, G3.a_2 onSeekForward, G3.a_2 onExit, G3.a_2 onRetry,
            G3.c_2 onSelect, androidx.media3.common.N_2 mediaItem, androidx.compose.ui.focus.C_2 focusRequester,
            G3.c_2 onKey, androidx.compose.ui.s modifier, G3.a_2 onTap, G3.a_2 onDismiss, boolean showOverlay,
            androidx.compose.ui.focus.C_2 overlayFocus, G3.c_2 onOverlayKey, List items, G3.e_2 content,
            int $changed, int $changed1, int $changed2, int $changed3) {
        this.isTv = isTv;
        this.isLive = isLive;
        this.onBack = onBack;
        this.onSettings = onSettings;
        this.onHome = onHome;
        this.onPlayPause = onPlayPause;
        this.onSeekBack = onSeekBack;
        this.onSeekForward = onSeekForward;
        this.onExit = onExit;
        this.onRetry = onRetry;
        this.onSelect = onSelect;
        this.mediaItem = mediaItem;
        this.focusRequester = focusRequester;
        this.onKey = onKey;
        this.modifier = modifier;
        this.onTap = onTap;
        this.onDismiss = onDismiss;
        this.showOverlay = showOverlay;
        this.overlayFocus = overlayFocus;
        this.onOverlayKey = onOverlayKey;
        this.items = items;
        this.content = content;
        this.$changed = $changed;
        this.$changed1 = $changed1;
        this.$changed2 = $changed2;
        this.$changed3 = $changed3;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        androidx.compose.runtime.n_2 composer = (androidx.compose.runtime.n_2) p1;
        // p2 carries the fresh change value for this re-run; p1 must be a composer or the cast
        // fails.
        int changedValue = (Integer) p2;
        // Argument order must match PlayerScreenContent exactly. Several neighbours share a type,
        // such as onSeekBack and onSeekForward, so a swap still compiles.
        return PlayerScreenKt.PlayerScreenContent(isTv, isLive, onBack, onSettings, onHome, onPlayPause, onSeekBack,
                onSeekForward, onExit, onRetry, onSelect, mediaItem, focusRequester, onKey, modifier, onTap,
                onDismiss, showOverlay, overlayFocus, onOverlayKey, items, content, $changed, $changed1, $changed2,
                $changed3, composer, changedValue);
    }
}
