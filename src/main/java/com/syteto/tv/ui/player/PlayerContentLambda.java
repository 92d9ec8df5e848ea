/*
 * Packs four different composable calls into one Function2 and picks among them by a variant fixed
 * by the constructor. The shared fields are reused per variant: content holds a SourceOption or a
 * String label, target holds a FocusRequester or a Modifier, and number holds a source index or a
 * changed mask. invoke casts these fields back according to the variant, so each variant only
 * works with the fields its own constructor set.
 */
package com.syteto.tv.ui.player;

import com.syteto.tv.data.SourceOption;

public final class PlayerContentLambda implements kotlin.jvm.functions.Function2 {
    public final int variant;
    public final Object content;
    /**
     * Source index in variant 3, and a changed mask in variants 0 to 2.
     */
    public final int number;
    public final boolean enabled;
    public final kotlin.jvm.functions.Function0 onClick;
    public final Object target;

    /**
     * Sets variant 3; this is the only constructor that stores a SourceOption and a
     * FocusRequester.
     */
    public PlayerContentLambda(SourceOption source, int index, boolean enabled, kotlin.jvm.functions.Function0 onClick, androidx.compose.ui.focus.FocusRequester focusRequester, int defaults) {
        this.variant = 3;
        this.content = source;
        this.number = index;
        this.enabled = enabled;
        this.onClick = onClick;
        this.target = focusRequester;
    }

    public PlayerContentLambda(String label, boolean enabled, androidx.compose.ui.Modifier modifier, kotlin.jvm.functions.Function0 onClick, int changed) {
        this.variant = 1;
        this.content = label;
        this.enabled = enabled;
        this.target = modifier;
        this.onClick = onClick;
        this.number = changed;
    }

    /**
     * Variants 0 and 2 take the same types in a different order. Function0 before Modifier, as
     * here, selects variant 0, and Modifier before Function0 selects variant 2, so swapping the
     * arguments changes which composable runs.
     */
    public PlayerContentLambda(boolean enabled, String label, kotlin.jvm.functions.Function0 onClick, androidx.compose.ui.Modifier modifier, int changed) {
        this.variant = 0;
        this.enabled = enabled;
        this.content = label;
        this.onClick = onClick;
        this.target = modifier;
        this.number = changed;
    }

    public PlayerContentLambda(boolean enabled, String label, androidx.compose.ui.Modifier modifier, kotlin.jvm.functions.Function0 onClick, int changed) {
        this.variant = 2;
        this.enabled = enabled;
        this.content = label;
        this.target = modifier;
        this.onClick = onClick;
        this.number = changed;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        switch (this.variant) {
            case 0:
                {
                    androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) composerArg;
                    // Sets the low bit of the stored mask before updateChangedFlags. Variants 0
                    // and 1 differ only in calling G.c_2.l or G.c_2.c.
                    int changed = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.number | 1);
                    String label = (String) this.content;
                    androidx.compose.ui.Modifier modifier = (androidx.compose.ui.Modifier) this.target;
                    G.c_2.l(this.enabled, label, modifier, this.onClick, composer, changed);
                    return kotlin.Unit.INSTANCE;
                }
            case 1:
                {
                    androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) composerArg;
                    int changed = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.number | 1);
                    androidx.compose.ui.Modifier modifier = (androidx.compose.ui.Modifier) this.target;
                    String label = (String) this.content;
                    G.c_2.c(this.enabled, label, modifier, this.onClick, composer, changed);
                    return kotlin.Unit.INSTANCE;
                }
            case 2:
                {
                    androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) composerArg;
                    // Variant 2 alone hands both the raw incoming changed value and the stored
                    // mask to PlayerScreenKt.RatingDialog$lambda$452, and returns whatever that
                    // call returns instead of Unit.
                    int changed = (Integer) changedArg;
                    return PlayerScreenKt.RatingDialog$lambda$452(this.enabled, (String) this.content, (androidx.compose.ui.Modifier) this.target, this.onClick, this.number, composer, changed);
                }
            default:
                {
                    androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) composerArg;
                    // Variant 3 passes a constant mask of 1 through updateChangedFlags, and uses
                    // number as the source index.
                    int changed = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(1);
                    androidx.compose.ui.focus.FocusRequester focusRequester = (androidx.compose.ui.focus.FocusRequester) this.target;
                    V1.a_2.h((SourceOption) this.content, this.number, this.enabled, this.onClick, focusRequester, composer, changed);
                    return kotlin.Unit.INSTANCE;
                }
        }
    }
}
