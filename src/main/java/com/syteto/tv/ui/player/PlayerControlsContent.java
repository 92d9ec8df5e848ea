/*
 * Compose content lambda that redraws PlayerControlPanels.ControlPanel with the twelve values
 * captured at construction plus the changed flags. invoke casts its first argument to Composer,
 * ignores the second, and returns Unit, so each call re-runs the panel with the same inputs.
 */
package com.syteto.tv.ui.player;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.media3.exoplayer.ExoPlayer;

import com.syteto.tv.data.ApiClient;
import com.syteto.tv.data.PlaybackItem;

import controls.PlayerControlPanels;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import java.util.List;

public final class PlayerControlsContent implements Function2 {
    public final PlayerScreenState viewModel;
    public final PlaybackItem channel;
    public final ExoPlayer player;
    public final List channelIds;
    public final String mediaUrl;
    public final List alternateUrls;
    public final ApiClient apiClient;
    /**
     * Declared as ApiClient like apiClient, yet kept apart and passed in its own argument position
     * right after it.
     */
    public final ApiClient session;
    public final String label;
    public final Function1 onSelect;
    public final kotlin.jvm.functions.Function4 content;
    public final Function0 onDismiss;
    /**
     * Caller's changed flags, reused on every invoke rather than updated.
     */
    public final int changed;

    public PlayerControlsContent(PlayerScreenState viewModel, PlaybackItem channel, ExoPlayer player,
            List channelIds, String mediaUrl, List alternateUrls, ApiClient apiClient, ApiClient session,
            String label, Function1 onSelect, kotlin.jvm.functions.Function4 content, Function0 onDismiss, int changed) {
        this.viewModel = viewModel;
        this.channel = channel;
        this.player = player;
        this.channelIds = channelIds;
        this.mediaUrl = mediaUrl;
        this.alternateUrls = alternateUrls;
        this.apiClient = apiClient;
        this.session = session;
        this.label = label;
        this.onSelect = onSelect;
        this.content = content;
        this.onDismiss = onDismiss;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object o, Object o1) {
        Composer composer = (Composer) o;
        // The lowest bit is forced on before updateChangedFlags; for changed 4 the value passed in
        // is 5.
        int flags = RecomposeScopeImplKt.updateChangedFlags(changed | 1);
        PlayerScreenState viewModel = this.viewModel;
        PlaybackItem channel = this.channel;
        ExoPlayer player = this.player;
        String label = this.label;
        kotlin.jvm.functions.Function4 content = this.content;
        Function0 onDismiss = this.onDismiss;
        // Arguments keep constructor order, then the Composer and the computed flags.
        PlayerControlPanels.ControlPanel(viewModel, channel, player, channelIds, this.mediaUrl, alternateUrls,
                apiClient, session, label, onSelect, content, onDismiss, composer, flags);
        return Unit.INSTANCE;
    }
}
