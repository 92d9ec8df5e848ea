/*
 * Composable lambda that re-invokes SearchField with the title, selection flag, duration,
 * callbacks and focus requester it captured, using the composer Compose hands it. The Integer
 * second argument is unboxed and otherwise ignored. The constructor's $$changed argument is not
 * stored, so every recomposition passes the same flags value.
 */
package com.syteto.tv.ui.livetv;

import androidx.compose.ui.focus.FocusRequester;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ChannelRowContent2 implements Function2 {
    public final String $title;
    public final boolean $isSelected;
    public final long $durationMillis;
    public final Function1 $onSelect;
    public final Function0 $onClick;
    public final Function0 $onLongClick;
    public final Function0 $onFocus;
    public final FocusRequester $focusRequester;

    public ChannelRowContent2(final String $title, final boolean $isSelected, final long $durationMillis, final
            Function1 $onSelect, final Function0 $onClick, final Function0 $onLongClick, final Function0 $onFocus
                , final FocusRequester $focusRequester, final int $$changed) {
        this.$title = $title;
        this.$isSelected = $isSelected;
        this.$durationMillis = $durationMillis;
        this.$onSelect = $onSelect;
        this.$onClick = $onClick;
        this.$onLongClick = $onLongClick;
        this.$onFocus = $onFocus;
        this.$focusRequester = $focusRequester;
    }

    @Override
    public final Object invoke(final Object o, final Object o2) {
        final androidx.compose.runtime.n_2 composer = (androidx.compose.runtime.n_2)o;
        ((Integer)o2).intValue();
        // The flags value comes from a fixed constant rather than from the caller's flags, so it
        // is identical on every call.
        final int updateChangedFlags = androidx.compose.runtime.b_2.D(12585985);
        SearchFieldKt.SearchField(this.$title, this.$isSelected, this.$durationMillis, this.$onSelect, this.$onClick, this.$onLongClick, this.$onFocus, this.$focusRequester, composer, updateChangedFlags);
        return Unit.INSTANCE;
    }
}
