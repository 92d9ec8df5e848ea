/*
 * Stores the arguments of EpgScreenKt.EpgProgramItem. When invoked with a Compose Composer as the
 * first argument, it calls that composable with them and returns Unit; the second argument is
 * ignored.
 */
package com.syteto.tv.ui.epg;

import com.syteto.tv.data.EpgProgram;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class EpgProgramItemLambda implements Function2 {
    public final EpgProgram item;
    public final boolean isPlaying;
    public final boolean isFocused;
    public final boolean isSelected;
    public final Function0 onClick;
    public final Function0 onLongClick;
    public final boolean hasProgress;
    public final long startTime;
    public final androidx.compose.ui.Modifier modifier;
    public final int flags;

    /**
     * Four booleans and two Function0 callbacks are positional here, so their order must match
     * EpgProgramItem's parameters, or flags such as isFocused and isSelected would silently trade
     * places.
     */
    public EpgProgramItemLambda(final EpgProgram $item, final boolean $isPlaying, final boolean $isFocused, final boolean $isSelected, final Function0 $onClick, final Function0 $onLongClick, final boolean $hasProgress, final long $startTime, final androidx.compose.ui.Modifier $modifier, final int $changed) {
        this.item = $item;
        this.isPlaying = $isPlaying;
        this.isFocused = $isFocused;
        this.isSelected = $isSelected;
        this.onClick = $onClick;
        this.onLongClick = $onLongClick;
        this.hasProgress = $hasProgress;
        this.startTime = $startTime;
        this.modifier = $modifier;
        this.flags = $changed;
    }

    @Override
    public final Object invoke(Object p0, Object p1) {
        // updateChangedFlags receives the saved flags with bit 0 forced on; for example, saved
        // flags 6 become 7 before the call.
        EpgScreenKt.EpgProgramItem(this.item, this.isPlaying, this.isFocused, this.isSelected, this.onClick, this.onLongClick, this.hasProgress, this.startTime, this.modifier, (androidx.compose.runtime.Composer) p0, androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.flags | 1));
        return Unit.INSTANCE;
    }
}
