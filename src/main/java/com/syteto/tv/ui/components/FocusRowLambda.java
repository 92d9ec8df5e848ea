/*
 * Stores the arguments of HeroSectionKt.LiveEventCard and replays that call with a Composer,
 * always passing Modifier.Companion, the empty modifier, in place of a caller-supplied one.
 */
package com.syteto.tv.ui.components;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.focus.FocusRequester;
import com.syteto.tv.data.LiveEventCard;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class FocusRowLambda implements Function2 {
    public final LiveEventCard $promo;
    public final Function2 $trackFocusChange;
    public final Function0<Unit> $toggle;
    public final FocusRequester $primaryFocusRequester;
    public final FocusRequester $secondaryFocusRequester;
    public final Function1 $onFocusChanged;
    public final boolean $disabled;

    /**
     * The trailing int is not stored; the seven values reach the call in this same order, with
     * Modifier.Companion inserted after $toggle.
     */
    public FocusRowLambda(LiveEventCard $promo, Function2 $trackFocusChange, Function0<Unit> $toggle, FocusRequester $primaryFocusRequester, FocusRequester $secondaryFocusRequester, Function1 $onFocusChanged, boolean $disabled, int i) {
        this.$promo = $promo;
        this.$trackFocusChange = $trackFocusChange;
        this.$toggle = $toggle;
        this.$primaryFocusRequester = $primaryFocusRequester;
        this.$secondaryFocusRequester = $secondaryFocusRequester;
        this.$onFocusChanged = $onFocusChanged;
        this.$disabled = $disabled;
    }

    @Override
    public final Object invoke(Object p0, Object p1) {
        Composer $composer = (Composer) p0;
        // Uses the same constant 12607489 as the LiveEventCard branch of FocusRowAction, so both
        // paths hand LiveEventCard equal changed flags.
        int $changed = RecomposeScopeImplKt.updateChangedFlags(12607489);
        HeroSectionKt.LiveEventCard(this.$promo, this.$trackFocusChange, this.$toggle, Modifier.Companion, this.$primaryFocusRequester, this.$secondaryFocusRequester, this.$onFocusChanged, this.$disabled, $composer, $changed);
        // p1 is never read, and the result is always Unit.
        return Unit.INSTANCE;
    }
}
