/*
 * Keeps one LiveChannel row's arguments and repeats the SectionComponents.LiveChannelItem call
 * with them on each invocation, taking only the Composer from the caller.
 */
package com.syteto.tv.ui.search;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.focus.FocusRequester;

import cards.SectionComponents;

import com.syteto.tv.data.LiveChannel;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class SearchFieldBlock implements Function2 {
    public final int changed;
    public final int changedFlags;
    public final float alpha;
    public final FocusRequester focusRequester;
    public final Modifier modifier;
    public final Function0 onClick;
    public final LiveChannel state;

    /**
     * The first int becomes changed and the second changedFlags. They are treated differently when
     * the call is repeated, so their order matters.
     */
    public SearchFieldBlock(LiveChannel liveChannel, Function0 unitAction, Modifier modifier, float f, FocusRequester focusRequester, int i, int i2) {
        this.state = liveChannel;
        this.onClick = unitAction;
        this.modifier = modifier;
        this.alpha = f;
        this.focusRequester = focusRequester;
        this.changed = i;
        this.changedFlags = i2;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        Composer composer = (Composer) p1;
        ((Integer) p2).intValue();
        // Only changed gets its lowest bit forced on before updateChangedFlags, so 6 becomes 7.
        // changedFlags goes through untouched as the last argument.
        int iUpdateChangedFlags = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
        FocusRequester focusRequester = this.focusRequester;
        int i = this.changedFlags;
        SectionComponents.LiveChannelItem(this.state, this.onClick, this.modifier, this.alpha, focusRequester, composer, iUpdateChangedFlags, i);
        return Unit.INSTANCE;
    }
}
