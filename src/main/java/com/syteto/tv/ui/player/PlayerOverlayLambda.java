/*
 * Restart lambda for two overlay composables, chosen by variant. Variant 0 calls
 * PlayerScreenKt.liveEdgeBadgeSlot with a State and a Modifier and returns that call's result. Any
 * other variant calls AppTheme.ShimmerSkeleton with a ContentKind and a content object and returns
 * Unit.
 */
package com.syteto.tv.ui.player;

import app.theme.AppTheme;
import app.theme.ContentKind;

public final class PlayerOverlayLambda implements kotlin.jvm.functions.Function2 {
    public final int $changed;
    public final int $defaults;
    /**
     * Holds a State under variant 0 and a ContentKind otherwise, and the branch casts it to match.
     */
    public final Object $subject;
    public final Object $modifierOrContent;
    public final int variant;

    public PlayerOverlayLambda(int changed, Object subject, Object modifierOrContent, int defaults, int variant) {
        this.variant = variant;
        this.$changed = changed;
        this.$subject = subject;
        this.$modifierOrContent = modifierOrContent;
        this.$defaults = defaults;
    }

    @Override
    public final Object invoke(Object composer, Object integer) {
        switch (this.variant) {
            case 0: {
                androidx.compose.runtime.Composer composer2 = (androidx.compose.runtime.Composer) composer;
                int changedFlags = ((Integer) integer).intValue();
                int changed = this.$changed;
                int defaults = this.$defaults;
                // This branch passes the stored changed and defaults through unchanged, together
                // with the Integer given to invoke.
                return PlayerScreenKt.liveEdgeBadgeSlot((androidx.compose.runtime.State) this.$subject, (androidx.compose.ui.Modifier) this.$modifierOrContent, changed, defaults, composer2, changedFlags);
            }
            default: {
                androidx.compose.runtime.Composer composer3 = (androidx.compose.runtime.Composer) composer;
                ((Integer) integer).intValue();
                // This branch ignores invoke's Integer and ORs in the low bit before
                // updateChangedFlags. For a stored changed of 6, the mask becomes 7.
                int updatedChanged = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.$changed | 1);
                androidx.compose.runtime.internal.h content = (androidx.compose.runtime.internal.h) this.$modifierOrContent;
                int defaults = this.$defaults;
                AppTheme.ShimmerSkeleton((ContentKind) this.$subject, content, composer3, updatedChanged, defaults);
                return kotlin.Unit.INSTANCE;
            }
        }
    }
}
