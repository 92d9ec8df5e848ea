/*
 * Compose content lambda that redraws PlayerControlPanels.LiveHooksPanel with six captured values;
 * invoke casts its first argument to Composer, ignores the second and returns Unit.
 */
package com.syteto.tv.ui.player;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.media3.exoplayer.ExoPlayer;

import com.syteto.tv.data.PlaybackItem;

import controls.PlayerControlPanels;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import java.util.List;

public final class PlayerOverlayBinding implements Function2 {
    public final PlayerScreenState viewModel;
    public final PlaybackItem channel;
    public final ExoPlayer player;
    public final List urls;
    public final PlayerLiveHooks state;
    public final kotlin.jvm.functions.Function4 content;
    /**
     * Caller's changed flags, kept fixed for every redraw.
     */
    public final int changed;

    public PlayerOverlayBinding(PlayerScreenState viewModel, PlaybackItem channel, ExoPlayer player, List urls,
            PlayerLiveHooks state, kotlin.jvm.functions.Function4 content, int changed) {
        this.viewModel = viewModel;
        this.channel = channel;
        this.player = player;
        this.urls = urls;
        this.state = state;
        this.content = content;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object o, Object o1) {
        Composer composer = (Composer) o;
        // Forces the lowest bit on before updateChangedFlags, so a changed of 0 becomes 1.
        int flags = RecomposeScopeImplKt.updateChangedFlags(changed | 1);
        // Arguments keep constructor order, with the Composer and flags appended.
        PlayerControlPanels.LiveHooksPanel(this.viewModel, channel, player, urls, this.state, content, composer, flags);
        return Unit.INSTANCE;
    }
}
