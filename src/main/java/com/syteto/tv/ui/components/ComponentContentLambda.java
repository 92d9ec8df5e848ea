/*
 * Chooses between three composables using one selector and three stored values: a FocusableButton
 * with a String, a VideoPlayer for a MultiViewTile, and a toggle button for a YoutubeSubscription.
 * The caller must pair the selector with matching value types, because invoke casts $modifier and
 * $label per branch and a mismatch raises ClassCastException.
 */
package com.syteto.tv.ui.components;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;
import com.syteto.tv.data.YoutubeSubscription;
import com.syteto.tv.ui.multiview.MultiViewTile;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import toggle.AppUtils;
import app.ui.vector.ComposeUtilsKt;

public final class ComponentContentLambda implements Function2 {
    public final int $switch;
    public final Object $modifier;
    public final boolean $enabled;
    public final Object $label;

    public ComponentContentLambda(Object $modifier, boolean $enabled, Object $label, int i, int i2) {
        // The trailing int, not the one before it, becomes the selector; 0 and 1 pick fixed
        // branches, and every other value reaches the toggle branch.
        this.$switch = i2;
        this.$modifier = $modifier;
        this.$enabled = $enabled;
        this.$label = $label;
    }

    @Override
    public final Object invoke(Object p0, Object p1) {
        // The Composer cast happens before the switch, so it applies to every branch.
        Composer composer = (Composer) p0;
        switch (this.$switch) {
            case 0: {
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(1);
                boolean z = this.$enabled;
                Function0 onClick = (Function0) this.$label;
                HeroSectionKt.FocusableButton((String) this.$modifier, z, onClick, composer, updateChangedFlags);
                return Unit.INSTANCE;
            }
            case 1: {
                // Unlike the other branches, this one derives its changed flags from 385 instead
                // of 1.
                int $changed$iv = RecomposeScopeImplKt.updateChangedFlags(385);
                ComposeUtilsKt.VideoPlayer((MultiViewTile) this.$modifier, this.$enabled, (Modifier) this.$label, composer, $changed$iv);
                return Unit.INSTANCE;
            }
            default: {
                int $changed$iv2 = RecomposeScopeImplKt.updateChangedFlags(1);
                AppUtils.renderToggleButton((YoutubeSubscription) this.$modifier, this.$enabled, (Function0) this.$label, composer, $changed$iv2);
                return Unit.INSTANCE;
            }
        }
    }
}
