/*
 * Holds the arguments for BrowseScreenKt.BrowseContent plus a selector, and on invocation with a
 * Composer calls BrowseContent with the stored values and a changed flag derived from 1.
 */
package com.syteto.tv.ui.browse;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class BrowseSectionLambda2 implements Function2 {
    public final int $switch;
    public final String $watched;
    public final Function1 $applyFilter;
    public final Function1 $chip;
    public final Function1 $commit;
    public final String $accent;
    public final boolean $compact;

    /**
     * The last parameter becomes the selector; the int before it is not stored.
     */
    public BrowseSectionLambda2(String $watched, Function1 $applyFilter, Function1 $chip, Function1 $commit, String $accent, boolean $compact, int i, int i2) {
        this.$switch = i2;
        this.$watched = $watched;
        this.$applyFilter = $applyFilter;
        this.$chip = $chip;
        this.$commit = $commit;
        this.$accent = $accent;
        this.$compact = $compact;
    }

    @Override
    public final Object invoke(Object p0, Object p1) {
        // Selector 0 takes the first branch and any other value takes the default branch; both
        // pass the seven stored values in the same order.
        switch (this.$switch) {
            case 0: {
                Composer $composer = (Composer) p0;
                int $changed = RecomposeScopeImplKt.updateChangedFlags(1);
                String str = this.$accent;
                boolean z = this.$compact;
                BrowseScreenKt.BrowseContent(this.$watched, this.$applyFilter, this.$chip, this.$commit, str, z, $composer, $changed);
                // p1 is never read, and the result is always Unit.
                return Unit.INSTANCE;
            }
            default: {
                Composer $composer = (Composer) p0;
                int $changed2 = RecomposeScopeImplKt.updateChangedFlags(1);
                String str2 = this.$accent;
                boolean z2 = this.$compact;
                BrowseScreenKt.BrowseContent(this.$watched, this.$applyFilter, this.$chip, this.$commit, str2, z2, $composer, $changed2);
                return Unit.INSTANCE;
            }
        }
    }
}
