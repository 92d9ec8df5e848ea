package com.syteto.tv.ui.livetv;

import com.syteto.tv.data.LiveChannel;
import java.util.List;

/**
 * Captures one guide row. The time window and nowMillis are fixed at construction, so a newer time
 * needs a new instance.
 */
public final class LiveTvProgramComposable implements kotlin.jvm.functions.Function2 {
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
    public final kotlin.jvm.functions.Function0 onClick;
    public final androidx.compose.ui.Modifier modifier;

    public LiveTvProgramComposable(LiveChannel channel, List programs, long startTime, long endTime, float cellWidth,
            float cellHeight, float scrollOffset, boolean focused, boolean playing, long nowMillis, kotlin.jvm.functions.Function0 onClick,
            androidx.compose.ui.Modifier modifier, int changed) {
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
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) composerArg;
        ((Integer) changedArg).getClass();
        int changed = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(1);
        LiveChannel liveChannel = this.channel;
        kotlin.jvm.functions.Function0 onClick = this.onClick;
        androidx.compose.ui.Modifier modifier = this.modifier;
        // startTime, endTime and nowMillis are all longs, and cellWidth, cellHeight and
        // scrollOffset all floats. Keep this order, since swapping any of them compiles silently.
        LiveTvComposables.ChannelGuideRow(liveChannel, programs, startTime, endTime, this.cellWidth, cellHeight,
                scrollOffset, focused, playing, nowMillis, onClick, modifier, composer, changed);
        return kotlin.Unit.INSTANCE;
    }
}
