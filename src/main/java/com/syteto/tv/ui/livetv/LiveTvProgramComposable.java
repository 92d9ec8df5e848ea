/*
 * Stores the twelve inputs of one LiveTvComposables.ChannelGuideRow call and replays them with a
 * composer on invoke. They are the channel, its programme list, startTime and endTime, cell width
 * and height, scroll offset, focused and playing flags, nowMillis, a click callback and a
 * modifier.
 */
package com.syteto.tv.ui.livetv;

import com.syteto.tv.data.LiveChannel;
import java.util.List;

public final class LiveTvProgramComposable implements G3.e_2 {
    public final LiveChannel channel;
    public final List programs;
    public final long startTime;
    public final long endTime;
    public final float cellWidth;
    public final float cellHeight;
    public final float scrollOffset;
    public final boolean focused;
    public final boolean playing;
    public final long nowMillis;
    public final G3.a_2 onClick;
    public final androidx.compose.ui.s modifier;

    /**
     * Parameters keep ChannelGuideRow's order; the longs and floats sit next to others of the same
     * type, so swapping two of them still compiles.
     */
    public LiveTvProgramComposable(LiveChannel channel, List programs, long startTime, long endTime, float cellWidth,
            float cellHeight, float scrollOffset, boolean focused, boolean playing, long nowMillis, G3.a_2 onClick,
            androidx.compose.ui.s modifier, int changed) {
        this.channel = channel;
        this.programs = programs;
        this.startTime = startTime;
        this.endTime = endTime;
        this.cellWidth = cellWidth;
        this.cellHeight = cellHeight;
        this.scrollOffset = scrollOffset;
        this.focused = focused;
        this.playing = playing;
        this.nowMillis = nowMillis;
        this.onClick = onClick;
        this.modifier = modifier;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        androidx.compose.runtime.n_2 composer = (androidx.compose.runtime.n_2) composerArg;
        ((Integer) changedArg).getClass();
        // changed is always b_2.D(1), independent of changedArg and of the constructor's last
        // argument.
        int changed = androidx.compose.runtime.b_2.D(1);
        LiveChannel liveChannel = this.channel;
        G3.a_2 onClick = this.onClick;
        androidx.compose.ui.s modifier = this.modifier;
        LiveTvComposables.ChannelGuideRow(liveChannel, programs, startTime, endTime, this.cellWidth, cellHeight,
                scrollOffset, focused, playing, nowMillis, onClick, modifier, composer, changed);
        return v3.w_2.a;
    }
}
