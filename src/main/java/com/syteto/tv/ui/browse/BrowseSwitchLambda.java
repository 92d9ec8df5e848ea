/*
 * Dispatches on classId across four calls that share two Object slots and an int. Case 0 calls
 * BrowseRails2.BrowseButton, 1 calls HeroSectionKt.ItemLabels, 2 calls
 * PlayerScreenKt.playerScreenSlot, and any other value calls resolvingStateContent. Each branch
 * casts the slots to the types its callee needs.
 */
package com.syteto.tv.ui.browse;

import com.syteto.tv.data.LiveEventCard;
import com.syteto.tv.data.PlaybackSession;
import com.syteto.tv.ui.components.HeroSectionKt;
import com.syteto.tv.ui.player.PlayerScreenKt;

public final class BrowseSwitchLambda implements G3.e_2 {
    public final int classId;
    public final Object $label;
    public final Object $content;
    public final int $changed;

    /**
     * The first int becomes $changed and the second becomes classId. The two objects must match
     * the casts of the chosen branch, or invoke throws ClassCastException.
     */
    public BrowseSwitchLambda(int i, int i2, Object obj, Object obj2) {
        this.classId = i2;
        this.$label = obj;
        this.$content = obj2;
        this.$changed = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int classId = this.classId;
        androidx.compose.runtime.n_2 n_2Var = (androidx.compose.runtime.n_2) obj;
        Integer integer = (Integer) obj2;
        switch (classId) {
            case 0:
                integer.getClass();
                // Cases 0 and 1 only type-check the caller's Integer, send $changed with its low
                // bit forced on, and return v3.w_2.a.
                BrowseRails2.BrowseButton((G3.a_2) this.$label, (androidx.compose.ui.s) this.$content, n_2Var, androidx.compose.runtime.b_2.D(this.$changed | 1));
                return v3.w_2.a;
            case 1:
                integer.getClass();
                HeroSectionKt.ItemLabels((LiveEventCard) this.$label, (androidx.compose.ui.s) this.$content, n_2Var, androidx.compose.runtime.b_2.D(this.$changed | 1));
                return v3.w_2.a;
            case 2: {
                // Cases 2 and default pass the caller's Integer unboxed and $changed unmodified,
                // and return whatever the callee returns.
                int intValue = integer;
                return PlayerScreenKt.playerScreenSlot((PlaybackSession) this.$label, (G3.e_2) this.$content, this.$changed, n_2Var, intValue);
            }
            default: {
                int intValue = integer;
                // This branch reads $content as the session and $label as the callback, the
                // reverse slot order of case 2.
                return PlayerScreenKt.resolvingStateContent((PlaybackSession) this.$content, (G3.a_2) this.$label, this.$changed, n_2Var, intValue);
            }
        }
    }

    /**
     * Sets classId 3 and places the session in $content and the callback in $label, matching the
     * default branch's casts.
     */
    public BrowseSwitchLambda(PlaybackSession playbackSession, G3.a_2 function0, int i) {
        this.classId = 3;
        this.$content = playbackSession;
        this.$label = function0;
        this.$changed = i;
    }
}
