/*
 * Replays a HeroSectionKt.TvOptionItem call with the stored index, count, focus requester and the
 * select and focus callbacks whenever invoked as a Function2, returning Unit.
 */
package com.syteto.tv.ui.components;

import androidx.compose.runtime.b_2;
import androidx.compose.runtime.n_2;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ChoiceRenderLambda implements Function2 {
    public final int index;
    public final int count;
    public final androidx.compose.ui.focus.C_2 focusRequester;
    public final Function1 onSelect;
    public final Function0 onFocus;
    public final int changedFlags;

    public ChoiceRenderLambda(int index, int count, androidx.compose.ui.focus.C_2 focusRequester, Function1 onSelect, Function0 onFocus, int changedFlags) {
        this.index = index;
        this.count = count;
        this.focusRequester = focusRequester;
        this.onSelect = onSelect;
        this.onFocus = onFocus;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object composableSupport, Object other) {
        n_2 composer = (n_2) composableSupport;
        ((Integer) other).intValue();
        // The stored flags with bit 0 set, e.g. 2 becomes 3, go through b_2.D before the call.
        int changedFlags = b_2.D(this.changedFlags | 1);
        HeroSectionKt.TvOptionItem(this.index, this.count, this.focusRequester, this.onSelect, this.onFocus, composer, changedFlags);
        return Unit.INSTANCE;
    }
}
