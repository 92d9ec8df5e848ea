/*
 * Restart lambda that calls SectionComponents.MultiViewBody again with the captured entries,
 * callbacks and MultiViewModel when Compose re-runs that scope. Both variant values make the same
 * call. The Integer argument is unboxed and then dropped, and the changed mask is rebuilt from the
 * constant 1.
 */
package com.syteto.tv.ui.multiview;

import java.util.List;

import sections.SectionComponents;

public final class MultiViewBodyLambda implements kotlin.jvm.functions.Function2 {
    public final List $entries;
    public final List $extraEntries;
    public final kotlin.jvm.functions.Function1 $onApply;
    public final kotlin.jvm.functions.Function0 $onBack;
    public final kotlin.jvm.functions.Function0 $onRetry;
    public final MultiViewModel $state;
    /**
     * Chooses the branch in invoke, but 0 and every other value lead to identical MultiViewBody
     * calls.
     */
    public final int variant;

    public MultiViewBodyLambda(List entries, List extraEntries, kotlin.jvm.functions.Function0 onRetry, kotlin.jvm.functions.Function1 onApply, kotlin.jvm.functions.Function0 onBack, MultiViewModel state, int changed, int variant) {
        this.variant = variant;
        this.$entries = entries;
        this.$extraEntries = extraEntries;
        this.$onRetry = onRetry;
        this.$onApply = onApply;
        this.$onBack = onBack;
        this.$state = state;
    }

    @Override
    public final Object invoke(Object composer, Object integer) {
        switch (this.variant) {
            case 0: {
                androidx.compose.runtime.Composer composer2 = (androidx.compose.runtime.Composer) composer;
                ((Integer) integer).intValue();
                // updateChangedFlags(1) keeps only the low bit, which Compose reads as a request
                // to run the body even when the arguments compare equal.
                int changed = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(1);
                List entries = this.$entries;
                kotlin.jvm.functions.Function0 onBack = this.$onBack;
                MultiViewModel state = this.$state;
                // The arguments follow MultiViewBody's parameter order: entries, extra entries,
                // retry, apply, back and the model, then the composer and the mask. Several
                // neighbours are lists or functions, so a swap would still compile.
                SectionComponents.MultiViewBody(entries, this.$extraEntries, this.$onRetry, this.$onApply, onBack, state, composer2, changed);
                return kotlin.Unit.INSTANCE;
            }
            default: {
                androidx.compose.runtime.Composer composer3 = (androidx.compose.runtime.Composer) composer;
                ((Integer) integer).intValue();
                int changed = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(1);
                List entries = this.$entries;
                kotlin.jvm.functions.Function0 onBack = this.$onBack;
                MultiViewModel state = this.$state;
                SectionComponents.MultiViewBody(entries, this.$extraEntries, this.$onRetry, this.$onApply, onBack, state, composer3, changed);
                return kotlin.Unit.INSTANCE;
            }
        }
    }
}
