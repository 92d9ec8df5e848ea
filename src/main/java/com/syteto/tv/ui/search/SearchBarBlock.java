/*
 * Keeps the arguments of one LiveEventCardItem call and repeats that call whenever it is invoked.
 * Only the Composer varies between calls.
 */
package com.syteto.tv.ui.search;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.focus.FocusRequester;

import cards.SectionComponents;

import com.syteto.tv.data.LiveEventCard;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class SearchBarBlock implements Function2 {
    public final int changed;
    public final float alpha;
    public final FocusRequester focusRequester;
    public final Modifier modifier;
    public final Function0 onSubmit;
    public final String query;
    public final LiveEventCard state;

    public SearchBarBlock(LiveEventCard liveEventCard, String str, Function0 unitAction, Modifier modifier, float f, FocusRequester focusRequester, int i, int i2) {
        this.state = liveEventCard;
        this.query = str;
        this.onSubmit = unitAction;
        this.modifier = modifier;
        this.alpha = f;
        this.focusRequester = focusRequester;
        this.changed = i2;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        Composer composer = (Composer) p1;
        ((Integer) p2).intValue();
        // The first flags argument always comes from the fixed value 24577, so it does not follow
        // the stored changed value. changed is passed as the second int.
        int iUpdateChangedFlags = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(24577);
        LiveEventCard liveEventCard = this.state;
        FocusRequester focusRequester = this.focusRequester;
        int i = this.changed;
        // onSubmit is handed over as LiveEventCardItem's Function0 argument, after query and
        // before modifier.
        SectionComponents.LiveEventCardItem(liveEventCard, this.query, this.onSubmit, this.modifier, this.alpha, focusRequester, composer, iUpdateChangedFlags, i);
        return Unit.INSTANCE;
    }
}
