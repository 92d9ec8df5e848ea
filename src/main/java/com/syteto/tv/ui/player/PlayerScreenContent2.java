/*
 * Captures every argument of PlayerScreenKt.PlayerScreenContent in final fields and replays them
 * each time it is invoked with a Composer and an Integer. Nothing is computed here. Every call
 * forwards the same captured values, and only the Composer and the trailing int come from the
 * caller. Adding, removing or reordering a parameter of PlayerScreenContent therefore needs the
 * matching change in the fields, the constructor and the forwarding call, all kept in the same
 * order.
 */
package com.syteto.tv.ui.player;

import java.util.List;

public final class PlayerScreenContent2 implements kotlin.jvm.functions.Function2 {
    /**
     * isTv and isLive are passed through unchanged. This object never reads them itself, so they
     * stay fixed for its whole life.
     */
    public final boolean isTv;
    public final boolean isLive;
    /**
     * The callbacks are held by reference and forwarded as they are. None is invoked or
     * null-checked here, so any handling of a null callback happens in PlayerScreenContent.
     */
    public final kotlin.jvm.functions.Function0 onBack;
    public final kotlin.jvm.functions.Function0 onSettings;
    public final kotlin.jvm.functions.Function0 onHome;
    public final kotlin.jvm.functions.Function0 onPlayPause;
    public final kotlin.jvm.functions.Function0 onSeekBack;
    public final kotlin.jvm.functions.Function0 onSeekForward;
    public final kotlin.jvm.functions.Function0 onExit;
    public final kotlin.jvm.functions.Function0 onRetry;
    public final kotlin.jvm.functions.Function1 onSelect;
    /**
     * mediaItem, the focus requesters, the modifier and items are forwarded without being copied
     * or inspected, so a later change inside a shared object is seen on the next invocation.
     */
    public final androidx.media3.common.N_2 mediaItem;
    public final androidx.compose.ui.focus.FocusRequester focusRequester;
    public final kotlin.jvm.functions.Function1 onKey;
    public final androidx.compose.ui.Modifier modifier;
    public final kotlin.jvm.functions.Function0 onTap;
    public final kotlin.jvm.functions.Function0 onDismiss;
    public final boolean showOverlay;
    public final androidx.compose.ui.focus.FocusRequester overlayFocus;
    public final kotlin.jvm.functions.Function1 onOverlayKey;
    public final List items;
    public final kotlin.jvm.functions.Function2 content;
    /**
     * The four $changed ints are stored once and passed back on every invocation. They are
     * separate from the per-call int that invoke receives as its second argument.
     */
    public final int $changed;
    public final int $changed1;
    public final int $changed2;
    public final int $changed3;

    /**
     * The constructor assigns each parameter to the field of the same name. Two neighbouring
     * Function0 parameters given in the wrong order would still compile but wire up the wrong
     * action.
     */
    public PlayerScreenContent2(boolean isTv, boolean isLive, kotlin.jvm.functions.Function0 onBack, kotlin.jvm.functions.Function0 onSettings, kotlin.jvm.functions.Function0 onHome,
            kotlin.jvm.functions.Function0 onPlayPause, kotlin.jvm.functions.Function0 onSeekBack, kotlin.jvm.functions.Function0 onSeekForward, kotlin.jvm.functions.Function0 onExit, kotlin.jvm.functions.Function0 onRetry,
            kotlin.jvm.functions.Function1 onSelect, androidx.media3.common.N_2 mediaItem, androidx.compose.ui.focus.FocusRequester focusRequester,
            kotlin.jvm.functions.Function1 onKey, androidx.compose.ui.Modifier modifier, kotlin.jvm.functions.Function0 onTap, kotlin.jvm.functions.Function0 onDismiss, boolean showOverlay,
            androidx.compose.ui.focus.FocusRequester overlayFocus, kotlin.jvm.functions.Function1 onOverlayKey, List items, kotlin.jvm.functions.Function2 content,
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
        // p1 must be a Composer and p2 an Integer. A null p2 fails on unboxing with
        // NullPointerException, and a value of any other type fails the cast with
        // ClassCastException.
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) p1;
        int changedValue = (Integer) p2;
        // Arguments follow the constructor order, with the Composer and changedValue appended
        // last. The callee's return value is passed straight back.
        return PlayerScreenKt.PlayerScreenContent(isTv, isLive, onBack, onSettings, onHome, onPlayPause, onSeekBack,
                onSeekForward, onExit, onRetry, onSelect, mediaItem, focusRequester, onKey, modifier, onTap,
                onDismiss, showOverlay, overlayFocus, onOverlayKey, items, content, $changed, $changed1, $changed2,
                $changed3, composer, changedValue);
    }
}
