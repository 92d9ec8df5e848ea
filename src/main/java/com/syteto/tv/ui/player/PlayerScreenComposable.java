/*
 * Restart lambda for the active player screen. It captures every argument of
 * PlayerScreenKt.PlayerScreenActive2, including the item and playlist, option and track lists,
 * device caps, colours, lifecycle owner, context, seven callbacks, live hooks, two flags and three
 * Compose masks. When invoked, it forwards them all in one call and returns that call's result.
 * Unlike the other restart lambdas here, it forwards the Integer given to invoke as the final mask
 * instead of rebuilding one.
 */
package com.syteto.tv.ui.player;

import android.content.Context;

import com.syteto.tv.data.DeviceCaps;
import com.syteto.tv.data.PlaybackItem;

import java.util.List;

import app.theme.AppColors;

/**
 * Has no variant field, so every invoke makes the same single call.
 */
public final class PlayerScreenComposable implements kotlin.jvm.functions.Function2 {
    public final PlayerScreenState $state;
    public final PlaybackItem $item;
    public final List $playlist;
    public final String $title;
    public final List $options;
    public final List $tracks;
    public final String $sourceLabel;
    public final DeviceCaps $deviceCaps;
    public final AppColors $colors;
    public final androidx.lifecycle.x_2 $lifecycleOwner;
    public final Context $context;
    public final kotlin.jvm.functions.Function0 $onBack;
    public final kotlin.jvm.functions.Function0 $onRetry;
    public final kotlin.jvm.functions.Function1 $onPlayingChange;
    public final kotlin.jvm.functions.Function1 $onBufferingChange;
    public final kotlin.jvm.functions.Function2 $onSelect;
    public final PlayerLiveHooks $liveHooks;
    public final kotlin.jvm.functions.Function1 $onSeek;
    /**
     * This flag and $enabled are both booleans in adjacent positions, so only their order keeps
     * them apart.
     */
    public final boolean $isLive;
    public final boolean $enabled;
    public final kotlin.jvm.functions.Function1 $onStateChange;
    /**
     * The three masks, $changed, $changed1 and $defaults, are stored as received and passed on
     * without change, so their bit meaning is defined by PlayerScreenActive2.
     */
    public final int $changed;
    public final int $changed1;
    public final int $defaults;

    /**
     * The constructor's parameter order matches the field order and the forwarding call. Adding a
     * parameter means updating all three places together.
     */
    public PlayerScreenComposable(PlayerScreenState state, PlaybackItem item, List playlist, String title, List options, List tracks, String sourceLabel, DeviceCaps deviceCaps, AppColors colors, androidx.lifecycle.x_2 lifecycleOwner, Context context, kotlin.jvm.functions.Function0 onBack, kotlin.jvm.functions.Function0 onRetry, kotlin.jvm.functions.Function1 onPlayingChange, kotlin.jvm.functions.Function1 onBufferingChange, kotlin.jvm.functions.Function2 onSelect, PlayerLiveHooks liveHooks, kotlin.jvm.functions.Function1 onSeek, boolean isLive, boolean enabled, kotlin.jvm.functions.Function1 onStateChange, int changed, int changed1, int defaults) {
        this.$state = state;
        this.$item = item;
        this.$playlist = playlist;
        this.$title = title;
        this.$options = options;
        this.$tracks = tracks;
        this.$sourceLabel = sourceLabel;
        this.$deviceCaps = deviceCaps;
        this.$colors = colors;
        this.$lifecycleOwner = lifecycleOwner;
        this.$context = context;
        this.$onBack = onBack;
        this.$onRetry = onRetry;
        this.$onPlayingChange = onPlayingChange;
        this.$onBufferingChange = onBufferingChange;
        this.$onSelect = onSelect;
        this.$liveHooks = liveHooks;
        this.$onSeek = onSeek;
        this.$isLive = isLive;
        this.$enabled = enabled;
        this.$onStateChange = onStateChange;
        this.$changed = changed;
        this.$changed1 = changed1;
        this.$defaults = defaults;
    }

    @Override
    public final Object invoke(Object composer, Object integer) {
        androidx.compose.runtime.Composer composer2 = (androidx.compose.runtime.Composer) composer;
        // This incoming value is passed as the last argument rather than being folded into
        // $changed, so it arrives exactly as the runtime supplied it.
        int changedFlags = ((Integer) integer).intValue();
        int changed1 = this.$changed1;
        int defaults = this.$defaults;
        // Argument order must match PlayerScreenActive2 exactly. Neighbours share types (several
        // kotlin.jvm.functions.Function1 callbacks, two Lists, two booleans, three ints), so a swap would still compile.
        return PlayerScreenKt.PlayerScreenActive2(this.$state, this.$item, this.$playlist, this.$title, this.$options, this.$tracks, this.$sourceLabel, this.$deviceCaps, this.$colors, this.$lifecycleOwner, this.$context, this.$onBack, this.$onRetry, this.$onPlayingChange, this.$onBufferingChange, this.$onSelect, this.$liveHooks, this.$onSeek, this.$isLive, this.$enabled, this.$onStateChange, this.$changed, changed1, defaults, composer2, changedFlags);
    }
}
