/*
 * Holds rail layout constants; SPACING is worked out once, at class initialization.
 */
package com.syteto.tv.ui.components;

public abstract class RailSpacing {
    public static final float WIDTH = 48f;
    /**
     * 0.049999952 × 320 / 2 + 2 is about 9.99999, ceil gives 10, and max with 16 yields 16.
     */
    public static final float SPACING = Math.max(16, (float) Math.ceil(0.049999952F * 320 / 2.0F + 2));

    static {
        kotlin.collections.CollectionsKt.listOf(new NavDestination[]{NavDestination.Search, NavDestination.Home, NavDestination.LiveTv, NavDestination.Movies, NavDestination.Series, NavDestination.MyStuff, NavDestination.Settings});
    }

    public static final float getSPACING() {
        return SPACING;
    }
}
