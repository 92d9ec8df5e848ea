/*
 * Stores the arguments of HeroSectionKt.CategoryTag along with its two masks, and replays that
 * call when invoked with a Composer.
 */
package com.syteto.tv.ui.components;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ModifierParamLambda implements Function2 {
    public final String $tag;
    public final Modifier $modifier;
    public final boolean $enabled;
    public final int $$changed;
    public final int $$changed1;

    public ModifierParamLambda(String $tag, Modifier $modifier, boolean $enabled, int $$changed, int $$changed1) {
        this.$tag = $tag;
        this.$modifier = $modifier;
        this.$enabled = $enabled;
        this.$$changed = $$changed;
        this.$$changed1 = $$changed1;
    }

    @Override
    public final Object invoke(Object p0, Object p1) {
        Composer $composer = (Composer) p0;
        // Sets bit 0 of the first mask before updateChangedFlags, so for example 4 becomes 5; the
        // second mask, $$changed1, is forwarded untouched as the last argument.
        int $changed = RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1);
        HeroSectionKt.CategoryTag(this.$tag, this.$modifier, this.$enabled, $composer, $changed, this.$$changed1);
        // p1 is never read, and the result is always Unit.
        return Unit.INSTANCE;
    }
}
