package com.syteto.tv.ui.livetv;

import com.syteto.tv.data.LiveCategory;

/**
 * Holds all six CategoryCard values so the card redraws with exactly these.
 */
public final class LiveTvItemComposable implements kotlin.jvm.functions.Function2 {
    public final LiveCategory category;
    public final boolean selected;
    public final boolean focused;
    public final kotlin.jvm.functions.Function0 onClick;
    public final boolean enabled;
    public final androidx.compose.ui.Modifier modifier;

    public LiveTvItemComposable(LiveCategory category, boolean selected, boolean focused, kotlin.jvm.functions.Function0 onClick,
            boolean enabled, androidx.compose.ui.Modifier modifier, int changed) {
        this.category = category;
        this.selected = selected;
        this.focused = focused;
        this.onClick = onClick;
        this.enabled = enabled;
        this.modifier = modifier;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) composerArg;
        ((Integer) changedArg).getClass();
        // changedArg only has to be an Integer; flags passed down always start from D(1).
        int changed = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(1);
        LiveCategory liveCategory = this.category;
        boolean enabled = this.enabled;
        androidx.compose.ui.Modifier modifier = this.modifier;
        // Arguments follow CategoryCard order; selected, focused and enabled are all booleans, so
        // a swap still compiles.
        LiveTvComposables.CategoryCard(liveCategory, selected, focused, onClick, enabled, modifier, composer, changed);
        return kotlin.Unit.INSTANCE;
    }
}
