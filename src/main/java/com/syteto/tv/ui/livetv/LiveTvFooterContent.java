/*
 * Composable lambda that re-invokes liveTvContent with the index, state flags, callbacks, playing
 * flag and focus requester it captured. Compose passes the composer and an Integer, which is
 * unboxed and ignored. The stored $$changed is forwarded with bit 0x1 set, so the flag word from
 * the original call carries into each recomposition.
 */
package com.syteto.tv.ui.livetv;

import androidx.compose.ui.focus.FocusRequester;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class LiveTvFooterContent implements Function2 {
    public final int $index;
    public final boolean $isSelected;
    public final boolean $isEnabled;
    public final boolean $isVisible;
    /**
     * The constructor parameters $onClick, $onLongClick, $onFocus and $onPlay land in these fields
     * without the dollar prefix.
     */
    public final Function0 onClick;
    public final Function0 onLongClick;
    public final Function0 onFocus;
    public final boolean $isPlaying;
    public final Function0 onPlay;
    public final FocusRequester $focusRequester;
    public final int $$changed;

    public LiveTvFooterContent(final int $index, final boolean $isSelected, final boolean $isEnabled, final boolean $isVisible, Function0 $onClick, Function0 $onLongClick, Function0 $onFocus, final boolean $isPlaying, Function0 $onPlay, final FocusRequester $focusRequester, final int $$changed) {
        this.$index = $index;
        this.$isSelected = $isSelected;
        this.$isEnabled = $isEnabled;
        this.$isVisible = $isVisible;
        this.onClick = $onClick;
        this.onLongClick = $onLongClick;
        this.onFocus = $onFocus;
        this.$isPlaying = $isPlaying;
        this.onPlay = $onPlay;
        this.$focusRequester = $focusRequester;
        this.$$changed = $$changed;
    }

    @Override
    public final Object invoke(final Object o, final Object o2) {
        final androidx.compose.runtime.n_2 composer = (androidx.compose.runtime.n_2)o;
        ((Integer)o2).intValue();
        // Setting 0x1 before conversion means a stored value of 4 is sent as 5, while an odd value
        // is sent unchanged.
        final int updateChangedFlags = androidx.compose.runtime.b_2.D(this.$$changed | 0x1);
        LiveTvComposables.liveTvContent(this.$index, this.$isSelected, this.$isEnabled, this.$isVisible, this.onClick, this.onLongClick, this.onFocus, this.$isPlaying, this.onPlay, this.$focusRequester, composer, updateChangedFlags);
        return Unit.INSTANCE;
    }
}
