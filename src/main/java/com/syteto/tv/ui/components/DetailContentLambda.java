/*
 * Routes one Function2 to four composables: selector 0 goes to HeroSectionKt.SectionHeader, 1 to
 * DetailScreenKt.MetaIconChip, 2 to PlayerScreenKt.queueItemContent, and any other value to
 * SharedHelpers.TvButton. The first and third constructors fix selectors 2 and 3. The middle
 * constructor takes the selector from its last argument and serves the SectionHeader and
 * MetaIconChip branches, which share its parameter layout.
 */
package com.syteto.tv.ui.components;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.focus.FocusRequester;
import androidx.compose.ui.graphics.vector.ImageVector;
import com.syteto.tv.data.OnNowArtLadder;
import com.syteto.tv.data.PlaybackItem;
import com.syteto.tv.ui.detail.DetailScreenKt;
import com.syteto.tv.ui.player.PlayerScreenKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import app.util2.SharedHelpers;

public final class DetailContentLambda implements Function2 {
    public final int $switch;
    public final Object $label;
    public final boolean $enabled;
    public final Object $tag;
    public final Object $modifier;
    public final int $$changed;
    public final int $$default;

    /**
     * queueItemContent variant: $tag holds the callback and $modifier holds a Function1, and
     * invoke casts them back in that arrangement.
     */
    public DetailContentLambda(PlaybackItem $label, boolean $enabled, Function0<Unit> $tag, Function1 $modifier, int $$changed, int $$default) {
        this.$switch = 2;
        this.$label = $label;
        this.$enabled = $enabled;
        this.$tag = $tag;
        this.$modifier = $modifier;
        this.$$changed = $$changed;
        this.$$default = $$default;
    }

    /**
     * $label holds an OnNowArtLadder for selector 0 or an ImageVector for 1, and $modifier holds a
     * Modifier or a Function0 to match.
     */
    public DetailContentLambda(Object $label, String $tag, Object $modifier, boolean $enabled, int $$changed, int $$default, int i) {
        this.$switch = i;
        this.$label = $label;
        this.$tag = $tag;
        this.$modifier = $modifier;
        this.$enabled = $enabled;
        this.$$changed = $$changed;
        this.$$default = $$default;
    }

    public DetailContentLambda(String $tag, boolean $enabled, FocusRequester $label, Function0<Unit> $modifier, int $$changed, int $$default) {
        this.$switch = 3;
        this.$tag = $tag;
        this.$enabled = $enabled;
        this.$label = $label;
        this.$modifier = $modifier;
        this.$$changed = $$changed;
        this.$$default = $$default;
    }

    @Override
    public final Object invoke(Object p0, Object p1) {
        switch (this.$switch) {
            case 0: {
                Composer $composer = (Composer) p0;
                // OR-ing 1 into the stored mask before updateChangedFlags turns, for example, a
                // stored 0 into 1.
                int $changed$iv = RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1);
                HeroSectionKt.SectionHeader((OnNowArtLadder) this.$label, (String) this.$tag, (Modifier) this.$modifier, this.$enabled, $composer, $changed$iv, this.$$default);
                return Unit.INSTANCE;
            }
            case 1: {
                Composer $composer = (Composer) p0;
                int changed = RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1);
                DetailScreenKt.MetaIconChip((ImageVector) this.$label, (String) this.$tag, (Function0) this.$modifier, this.$enabled, $composer, changed, this.$$default);
                return Unit.INSTANCE;
            }
            case 2: {
                // Only this branch forwards both masks raw, reads p1 as a boxed Integer and
                // returns the callee's result instead of Unit; a null p1 fails on unboxing, and a
                // non-Integer one throws ClassCastException.
                int $changed2 = this.$$changed;
                int $default = this.$$default;
                return PlayerScreenKt.queueItemContent((PlaybackItem) this.$label, this.$enabled, (Function0) this.$tag, (Function1) this.$modifier, $changed2, $default, (Composer) p0, ((Integer) p1).intValue());
            }
            default: {
                // TvButton variant from the third constructor: the String is in $tag, the
                // FocusRequester in $label and the callback in $modifier.
                Composer $composer2 = (Composer) p0;
                int $changed$iv2 = RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1);
                SharedHelpers.TvButton((String) this.$tag, this.$enabled, (FocusRequester) this.$label, (Function0) this.$modifier, $composer2, $changed$iv2, this.$$default);
                return Unit.INSTANCE;
            }
        }
    }
}
