/*
 * Holds the arguments for one HeroSectionKt.ContinueWatchingCard call and replays them when
 * invoked as a two-argument function with a composer and an Integer flag value. invoke casts the
 * first argument to the composer type, calls ContinueWatchingCard with the stored item, onClick,
 * modifier, progress and subtitle, and returns v3.Unit.INSTANCE.
 */
package com.syteto.tv.ui.components;

import com.syteto.tv.data.HomeItem;

public final class ComposableInvoker implements G3.Function2 {
    public final HomeItem item;
    public final G3.Function0 onClick;
    public final androidx.compose.ui.s modifier;
    public final float progress;
    public final String subtitle;
    /**
     * Handed to ContinueWatchingCard as its last argument, after the value computed by b_2.D(1).
     */
    public final int flags;

    public ComposableInvoker(HomeItem item, G3.Function0 onClick,
                             androidx.compose.ui.s modifier, float progress,
                             String subtitle, int unused, int flags) {
        this.item = item;
        this.onClick = onClick;
        this.modifier = modifier;
        this.progress = progress;
        this.subtitle = subtitle;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object composerArg, Object changed) {
        androidx.compose.runtime.n_2 composer = (androidx.compose.runtime.n_2) composerArg;
        ((Integer) changed).intValue();
        // The flag value passed on comes from b_2.D(1), not from the changed argument of invoke.
        int changedFlag = androidx.compose.runtime.b_2.D(1);
        HeroSectionKt.ContinueWatchingCard(this.item, this.onClick, this.modifier,
                this.progress, this.subtitle, composer, changedFlag, this.flags);
        return v3.Unit.INSTANCE;
    }
}
