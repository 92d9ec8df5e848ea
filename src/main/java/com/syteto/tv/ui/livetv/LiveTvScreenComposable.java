/*
 * Holds the inputs of one guide row and, when invoked with a composer, passes them to
 * GuideComposables.GuideRow in their stored order. Despite their names, onKey holds the LiveTvRow
 * passed first and onRemind holds the list passed second. The only value changed on the way is the
 * flags, which have their low bit set and go through b_2.D. Each invocation reads the same fields,
 * so the row is recomposed from the values captured when this object was built.
 */
package com.syteto.tv.ui.livetv;

import java.util.List;
import java.util.Map;

import guide.GuideComposables;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class LiveTvScreenComposable implements Function2 {
    /**
     * Passed to GuideRow as its first argument.
     */
    public final LiveTvRow onKey;
    /**
     * Passed to GuideRow as its second argument.
     */
    public final List onRemind;
    public final int rowIndex;
    /**
     * Forwarded as the current time for this row, fixed at construction.
     */
    public final long currentTime;
    public final v3.l_2 focus;
    public final LiveTvViewModel viewModel;
    public final Map channelMap;
    public final androidx.compose.ui.focus.C_2 focusRequester;
    public final Function2 onMoveFocus;
    public final Function2 onProgrammeSelected;
    public final Function1 onChannelSelected;
    public final Function2 onProgrammeAction;
    /**
     * Caller flags; for example 8 is sent to b_2.D as 9.
     */
    public final int changed;

    public LiveTvScreenComposable(LiveTvRow onKey, List onRemind, int rowIndex, long currentTime, v3.l_2 focus, LiveTvViewModel viewModel, Map channelMap, androidx.compose.ui.focus.C_2 focusRequester, Function2 onMoveFocus,
            Function2 onProgrammeSelected, Function1 onChannelSelected, Function2 onProgrammeAction, int changed) {
        this.onKey = onKey;
        this.onRemind = onRemind;
        this.rowIndex = rowIndex;
        this.currentTime = currentTime;
        this.focus = focus;
        this.viewModel = viewModel;
        this.channelMap = channelMap;
        this.focusRequester = focusRequester;
        this.onMoveFocus = onMoveFocus;
        this.onProgrammeSelected = onProgrammeSelected;
        this.onChannelSelected = onChannelSelected;
        this.onProgrammeAction = onProgrammeAction;
        this.changed = changed;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        androidx.compose.runtime.n_2 composer = (androidx.compose.runtime.n_2) obj;
        ((Integer) obj2).getClass();
        int i = androidx.compose.runtime.b_2.D(this.changed | 1);
        LiveTvRow liveTvRow = this.onKey;
        List list = this.onRemind;
        Function1 onChannelSelected = this.onChannelSelected;
        Function2 onProgrammeAction = this.onProgrammeAction;
        GuideComposables.GuideRow(liveTvRow, list, this.rowIndex, this.currentTime, this.focus, this.viewModel, this.channelMap, this.focusRequester, this.onMoveFocus, this.onProgrammeSelected, onChannelSelected, onProgrammeAction, composer, i);
        return Unit.INSTANCE;
    }
}
