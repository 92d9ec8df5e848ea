/*
 * Stores all arguments of one LiveTvComposables.CategoryCard call so the card can be drawn later
 * from this object; invoke replays them with the composer it is given.
 */
package com.syteto.tv.ui.livetv;

import com.syteto.tv.data.LiveCategory;

public final class LiveTvItemComposable implements G3.e_2 {
    public final LiveCategory category;
    public final boolean selected;
    public final boolean focused;
    public final G3.a_2 onClick;
    public final boolean enabled;
    public final androidx.compose.ui.s modifier;

    /**
     * Parameters follow CategoryCard's order; selected, focused and enabled are three booleans, so
     * a swapped pair still compiles.
     */
    public LiveTvItemComposable(LiveCategory category, boolean selected, boolean focused, G3.a_2 onClick,
            boolean enabled, androidx.compose.ui.s modifier, int changed) {
        this.category = category;
        this.selected = selected;
        this.focused = focused;
        this.onClick = onClick;
        this.enabled = enabled;
        this.modifier = modifier;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        androidx.compose.runtime.n_2 composer = (androidx.compose.runtime.n_2) composerArg;
        ((Integer) changedArg).getClass();
        // changed is always b_2.D(1), independent of changedArg and of the constructor's last
        // argument.
        int changed = androidx.compose.runtime.b_2.D(1);
        LiveCategory liveCategory = this.category;
        boolean enabled = this.enabled;
        androidx.compose.ui.s modifier = this.modifier;
        LiveTvComposables.CategoryCard(liveCategory, selected, focused, onClick, enabled, modifier, composer, changed);
        return v3.w_2.a;
    }
}
