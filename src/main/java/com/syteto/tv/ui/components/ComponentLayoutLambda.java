/*
 * Keeps the full argument list of HeroSectionKt.PosterCard, including its changed and default
 * masks, and replays that call with them when invoked with a Composer.
 */
package com.syteto.tv.ui.components;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;
import com.syteto.tv.data.HomeItem;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ComponentLayoutLambda implements Function2 {
    public final HomeItem $item;
    public final Function0<Unit> $onClick;
    public final Modifier $modifier;
    public final float $aspectRatio;
    public final boolean $showActions;
    public final boolean $showDefinitions;
    public final int $width;
    public final int $$changed;
    /**
     * Forwarded unchanged as PosterCard's final argument.
     */
    public final int $$default;

    public ComponentLayoutLambda(HomeItem $item, Function0<Unit> $onClick, Modifier $modifier, float $aspectRatio, boolean $showActions, boolean $showDefinitions, int $width, int $$changed, int $$default) {
        this.$item = $item;
        this.$onClick = $onClick;
        this.$modifier = $modifier;
        this.$aspectRatio = $aspectRatio;
        this.$showActions = $showActions;
        this.$showDefinitions = $showDefinitions;
        this.$width = $width;
        this.$$changed = $$changed;
        this.$$default = $$default;
    }

    @Override
    public final Object invoke(Object p0, Object p1) {
        Composer $composer = (Composer) p0;
        // OR-ing in 1 sets the lowest bit of the stored changed mask before updateChangedFlags
        // sees it; for example, a stored 6 becomes 7, and a stored 7 stays 7.
        int $changed = RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1);
        HeroSectionKt.PosterCard(this.$item, this.$onClick, this.$modifier, this.$aspectRatio, this.$showActions, this.$showDefinitions, this.$width, $composer, $changed, this.$$default);
        // p1 is never read, and the result is always Unit.
        return Unit.INSTANCE;
    }
}
