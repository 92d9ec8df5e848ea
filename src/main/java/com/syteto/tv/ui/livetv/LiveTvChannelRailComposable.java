/*
 * Lays out one live rail inside a composer. invoke either skips when the composer reports nothing
 * to do, or does the layout work. That work builds a full-width modifier passed through
 * railEdgeFade and given a per-rail string, padding from the stored insets, and row content that
 * is cached in the composer and rebuilt only when needed. It then hands all of it to B0.g_2.d.
 * Every value arrives through the constructor and is read-only; the focus requesters, view model,
 * scope and maps are only forwarded to RailRowContent.
 */
package com.syteto.tv.ui.livetv;

import com.syteto.tv.ui.components.FocusRequesterHolder;
import com.syteto.tv.ui.components.HeroSectionKt;
import java.util.List;
import java.util.Map;

public final class LiveTvChannelRailComposable implements G3.e_2 {
    public final s3.b_2 padding;
    /**
     * Scroll state of this rail itself, used both for the edge fade and for the list call;
     * channelListState is a separate state that only the row content receives.
     */
    public final androidx.compose.foundation.lazy.L_2 railListState;
    public final LiveRail rail;
    public final List channels;
    public final int focusedIndex;
    public final Map programsByChannel;
    public final long currentTime;
    public final LiveTvViewModel viewModel;
    public final FocusRequesterHolder focusHolder;
    public final kotlinx.coroutines.C_2 scope;
    public final Map requestersByChannel;
    public final androidx.compose.foundation.lazy.L_2 channelListState;
    public final androidx.compose.ui.focus.C_2 railFocusRequester;
    public final G3.c_2 onSelect;
    public final androidx.compose.ui.focus.C_2 exitFocusRequester;

    public LiveTvChannelRailComposable(s3.b_2 padding, androidx.compose.foundation.lazy.L_2 railListState, LiveRail rail,
            List channels, int focusedIndex, Map programsByChannel, long currentTime, LiveTvViewModel viewModel,
            FocusRequesterHolder focusHolder, kotlinx.coroutines.C_2 scope, Map requestersByChannel,
            androidx.compose.foundation.lazy.L_2 channelListState, androidx.compose.ui.focus.C_2 railFocusRequester,
            G3.c_2 onSelect, androidx.compose.ui.focus.C_2 exitFocusRequester) {
        this.padding = padding;
        this.railListState = railListState;
        this.rail = rail;
        this.channels = channels;
        this.focusedIndex = focusedIndex;
        this.programsByChannel = programsByChannel;
        this.currentTime = currentTime;
        this.viewModel = viewModel;
        this.focusHolder = focusHolder;
        this.scope = scope;
        this.requestersByChannel = requestersByChannel;
        this.channelListState = channelListState;
        this.railFocusRequester = railFocusRequester;
        this.onSelect = onSelect;
        this.exitFocusRequester = exitFocusRequester;
    }

    /**
     * When the low two bits of changedArg equal 2 and C() returns true, only S() runs and no
     * layout work is done; any other combination rebuilds the rail.
     */
    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        androidx.compose.runtime.n_2 composer = (androidx.compose.runtime.n_2) composerArg;
        androidx.compose.runtime.u_2 composerImpl;
        if ((((Number) changedArg).intValue() & 3) == 2 && (composerImpl = (androidx.compose.runtime.u_2) composer).C()) {
            composerImpl.S();
        } else {
            // One value of 12 serves as the gap between items and as the top and bottom padding,
            // so changing it moves both.
            float spacing = 12;
            androidx.compose.foundation.layout.f_2 arrangement = androidx.compose.foundation.layout.k_2.g(spacing);
            s3.b_2 padding = this.padding;
            float start = padding.a;
            float end = padding.c;
            // Start and end padding come from the a and c fields of the stored insets, the same
            // two values given to railEdgeFade below, so content padding and fade use the same
            // insets.
            androidx.compose.foundation.layout.i0_2 contentPadding = new androidx.compose.foundation.layout.i0_2(start, spacing, end, spacing);
            androidx.compose.ui.s fillWidth = androidx.compose.foundation.layout.r0_2.d(androidx.compose.ui.p_2.a, 1.0F);
            long background = LiveTvUi.backgroundColor;
            androidx.compose.foundation.lazy.L_2 railListState = this.railListState;
            float fadeEnd = padding.c;
            androidx.compose.ui.s faded = HeroSectionKt.railEdgeFade(fillWidth, railListState, background, padding.a, fadeEnd, 16);
            LiveRail rail = this.rail;
            // For a rail whose key is news this passes live_rail_news, giving each rail a distinct
            // string.
            androidx.compose.ui.s tagged = androidx.compose.ui.platform.J1_2.n(faded, "live_rail_" + rail.key);
            androidx.compose.runtime.u_2 impl = (androidx.compose.runtime.u_2) composer;
            impl.Y(1614874038);
            // Rebuild the row content only when one of its inputs changed
            boolean changed = impl.i(rail) | impl.i(this.channels) | impl.e(this.focusedIndex) | impl.i(programsByChannel)
                    | impl.f(this.currentTime) | impl.i(this.viewModel) | impl.i(focusHolder) | impl.i(this.scope)
                    | impl.i(this.requestersByChannel) | impl.g(this.channelListState) | impl.g(railFocusRequester)
                    | impl.g(this.onSelect);
            Object content = impl.M();
            // Besides a changed input, finding m_2.a in the slot forces a build; the new
            // RailRowContent is written back with j0 so a later pass with equal inputs reuses it
            // instead.
            if (changed || content == androidx.compose.runtime.m_2.a) {
                androidx.compose.foundation.lazy.L_2 channelListState = this.channelListState;
                androidx.compose.ui.focus.C_2 railFocusRequester = this.railFocusRequester;
                int focusedIndex = this.focusedIndex;
                Map programsByChannel = this.programsByChannel;
                long currentTime = this.currentTime;
                LiveTvViewModel viewModel = this.viewModel;
                FocusRequesterHolder focusHolder = this.focusHolder;
                kotlinx.coroutines.C_2 scope = this.scope;
                List channels = this.channels;
                Map requestersByChannel = this.requestersByChannel;
                G3.c_2 onSelect = this.onSelect;
                androidx.compose.ui.focus.C_2 exitFocusRequester = this.exitFocusRequester;
                // RailRowContent takes the rail, focus index, programme map, time, view model,
                // focus holder, scope, channel list, requester map, channel list state, rail
                // requester, select callback and exit requester, in that order.
                content = new RailRowContent(rail, focusedIndex, programsByChannel, currentTime, viewModel, focusHolder,
                        scope, channels, requestersByChannel, channelListState, railFocusRequester, onSelect,
                        exitFocusRequester);
                impl.j0(content);
            }
            G3.c_2 rowContent = (G3.c_2) content;
            impl.p(false);
            // The rail's own list state, not channelListState, goes to this call, and rowContent
            // is passed as its content argument.
            B0.g_2.d(tagged, railListState, contentPadding, false, arrangement, null, null, false, null, rowContent, impl, 24576, 488);
        }
        // Both branches return the same v3.w_2.a value.
        return v3.w_2.a;
    }
}
