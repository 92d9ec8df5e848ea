/*
 * Wraps three different composable calls behind one Function2: each constructor stores its own
 * argument set and fixes the selector, and invoke casts the shared Object fields back to the types
 * that constructor put in. Selector 0 renders HeroSectionKt.FocusableKeyButton, 1 renders
 * SectionComponents.renderSection for a MultiViewTile, and 2 renders AppUtils.SearchTile. Field
 * names do not describe their contents; for example $label holds a FocusRequester, a Function0 or
 * a String depending on the constructor.
 */
package com.syteto.tv.ui.components;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.focus.FocusRequester;
import com.syteto.tv.ui.multiview.MultiViewTile;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import search.AppUtils;
import section.SectionComponents;

public final class ComponentActionLambda implements Function2 {
    /**
     * Set only by the constructors to 0, 1 or 2, never from the trailing int parameter, so the
     * casts in invoke always match the stored types.
     */
    public final int $switch;
    public final Object $channelId;
    public final boolean $currentProfile;
    public final Function0<Unit> $read;
    public final Object $score;
    public final Object $label;
    public final Modifier $modifier;

    /**
     * SearchTile variant: the three Strings go into Object fields and are cast back to String in
     * the default branch, in the order channelId, score, label.
     */
    public ComponentActionLambda(String $channelId, String $score, String $label, boolean $currentProfile, Modifier $modifier, Function0<Unit> $read, int i) {
        this.$switch = 2;
        this.$channelId = $channelId;
        this.$score = $score;
        this.$label = $label;
        this.$currentProfile = $currentProfile;
        this.$modifier = $modifier;
        this.$read = $read;
    }

    /**
     * renderSection variant: $score and $label hold the two extra callbacks, which are passed
     * after $read in that order.
     */
    public ComponentActionLambda(MultiViewTile $channelId, boolean $currentProfile, Function0<Unit> $read, Function0<Unit> $score, Function0<Unit> $label, Modifier $modifier, int i) {
        this.$switch = 1;
        this.$channelId = $channelId;
        this.$currentProfile = $currentProfile;
        this.$read = $read;
        this.$score = $score;
        this.$label = $label;
        this.$modifier = $modifier;
    }

    /**
     * FocusableKeyButton variant: the FocusRequester is kept in $label and the second callback in
     * $score, so invoke passes $label before $score.
     */
    public ComponentActionLambda(String $channelId, boolean $currentProfile, Function0<Unit> $read, FocusRequester $label, Function0<Unit> $score, Modifier $modifier, int i) {
        this.$switch = 0;
        this.$channelId = $channelId;
        this.$currentProfile = $currentProfile;
        this.$read = $read;
        this.$label = $label;
        this.$score = $score;
        this.$modifier = $modifier;
    }

    @Override
    public final Object invoke(Object p0, Object p1) {
        switch (this.$switch) {
            case 0: {
                Composer composer = (Composer) p0;
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(1);
                String str = (String) this.$channelId;
                boolean z = this.$currentProfile;
                Function0<Unit> function0 = this.$read;
                FocusRequester focusRequester = (FocusRequester) this.$label;
                Function0 function02 = (Function0) this.$score;
                Modifier modifier = this.$modifier;
                HeroSectionKt.FocusableKeyButton(str, z, function0, focusRequester, function02, modifier, composer, updateChangedFlags);
                return Unit.INSTANCE;
            }
            case 1: {
                Composer $composer = (Composer) p0;
                // This branch passes 196609 through updateChangedFlags, where the other two
                // branches pass 1; keep that constant with the renderSection call.
                int $changed$iv = RecomposeScopeImplKt.updateChangedFlags(196609);
                Function0 function04 = (Function0) this.$score;
                Function0 function05 = (Function0) this.$label;
                SectionComponents.renderSection((MultiViewTile) this.$channelId, this.$currentProfile, this.$read, function04, function05, this.$modifier, $composer, $changed$iv);
                return Unit.INSTANCE;
            }
            default: {
                Composer $composer2 = (Composer) p0;
                int $changed$iv2 = RecomposeScopeImplKt.updateChangedFlags(1);
                String str2 = (String) this.$channelId;
                String str3 = (String) this.$score;
                String str4 = (String) this.$label;
                AppUtils.SearchTile(str2, str3, str4, this.$currentProfile, this.$modifier, this.$read, $composer2, $changed$iv2);
                return Unit.INSTANCE;
            }
        }
    }
}
