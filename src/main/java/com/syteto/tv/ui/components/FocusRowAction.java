/*
 * Holds the arguments for one of two composables and replays the call when invoked with a
 * Composer: selector 0 renders HeroSectionKt.LiveEventCard and selector 1 renders
 * PostPlayOverlays.PostPlayFeedback. Each constructor fixes its selector and stores values into
 * shared Object fields, which invoke casts back per branch.
 */
package com.syteto.tv.ui.components;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.focus.FocusRequester;
import com.syteto.tv.data.LiveEventCard;
import kotlin.Function;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import app.tv.postplay.PostPlayOverlays;

public final class FocusRowAction implements Function2 {
    public final int $switch;
    public final Object $item;
    public final Object $label;
    public final Function0<Unit> $sharePost;
    public final Modifier $modifier;
    public final Object $messageId;
    public final Object $label0;
    /**
     * Typed as kotlin.Function so it can hold either the Function1 of the LiveEventCard variant or
     * the Function0 of the PostPlayFeedback variant.
     */
    public final Function $focusRequester;
    public final boolean $focused;

    /**
     * LiveEventCard variant: $label holds a Function2, and $messageId and $label0 hold the two
     * FocusRequesters in call order.
     */
    public FocusRowAction(LiveEventCard $item, Function2 $label, Function0<Unit> $sharePost, Modifier $modifier, FocusRequester $messageId, FocusRequester $label0, Function1 $focusRequester, boolean $focused, int i) {
        this.$switch = 0;
        this.$item = $item;
        this.$label = $label;
        this.$sharePost = $sharePost;
        this.$modifier = $modifier;
        this.$messageId = $messageId;
        this.$label0 = $label0;
        this.$focusRequester = $focusRequester;
        this.$focused = $focused;
    }

    /**
     * PostPlayFeedback variant: $item, $label0 and $focusRequester hold callbacks, while $label
     * and $messageId hold the two Strings.
     */
    public FocusRowAction(boolean $focused, Function0<Unit> $sharePost, Function0<Unit> $item, String $label, String $messageId, Function0<Unit> $label0, Function0<Unit> $focusRequester, Modifier $modifier, int i) {
        this.$switch = 1;
        this.$focused = $focused;
        this.$sharePost = $sharePost;
        this.$item = $item;
        this.$label = $label;
        this.$messageId = $messageId;
        this.$label0 = $label0;
        this.$focusRequester = $focusRequester;
        this.$modifier = $modifier;
    }

    @Override
    public final Object invoke(Object p0, Object p1) {
        Composer $composer;
        int $changed$iv;
        switch (this.$switch) {
            case 0: {
                $composer = (Composer) p0;
                // Each branch feeds its own constant to updateChangedFlags, 12607489 here and
                // 12582913 below; keep each constant with its call.
                $changed$iv = RecomposeScopeImplKt.updateChangedFlags(12607489);
                HeroSectionKt.LiveEventCard((LiveEventCard) this.$item, (Function2) this.$label, this.$sharePost, this.$modifier, (FocusRequester) this.$messageId, (FocusRequester) this.$label0, (Function1) this.$focusRequester, this.$focused, $composer, $changed$iv);
                return Unit.INSTANCE;
            }
            // Reached by selector 1, which only the second constructor sets.
            default: {
                $composer = (Composer) p0;
                $changed$iv = RecomposeScopeImplKt.updateChangedFlags(12582913);
                PostPlayOverlays.PostPlayFeedback(this.$focused, this.$sharePost, (Function0) this.$item, (String) this.$label, (String) this.$messageId, (Function0) this.$label0, (Function0) this.$focusRequester, this.$modifier, $composer, $changed$iv);
                return Unit.INSTANCE;
            }
        }
    }
}
