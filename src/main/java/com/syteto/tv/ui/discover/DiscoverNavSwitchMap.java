/*
 * Builds one int array per enum once, at class initialization, indexed by ordinal, giving each
 * named constant a fixed case number that starts at 1. The arrays are sized from values().length,
 * so any constant not listed keeps the value 0.
 */
package com.syteto.tv.ui.discover;

import com.syteto.tv.ui.components.NavDestination;

// Ordinal lookup tables used by switch statements over the two enums.
public abstract class DiscoverNavSwitchMap {
    public static final int[] $SwitchMap$com$mira$tv$ui$components$NavDestination;
    public static final int[] $SwitchMap$com$mira$tv$ui$discover$DiscoverCategory;

    static {
        int[] destinations = new int[NavDestination.values().length];
        // Each assignment sits in its own try block, so a NoSuchFieldError for a constant missing
        // at run time leaves that slot at 0 and the remaining entries are still filled.
        try {
            destinations[NavDestination.Home.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            destinations[NavDestination.LiveTv.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            destinations[NavDestination.Movies.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            destinations[NavDestination.Series.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            destinations[NavDestination.Discover.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            destinations[NavDestination.MyStuff.ordinal()] = 6;
        } catch (NoSuchFieldError e) {}
        try {
            destinations[NavDestination.Online.ordinal()] = 7;
        } catch (NoSuchFieldError e) {}
        try {
            destinations[NavDestination.Search.ordinal()] = 8;
        } catch (NoSuchFieldError e) {}
        try {
            destinations[NavDestination.Settings.ordinal()] = 9;
        } catch (NoSuchFieldError e) {}
        // The array is published only after every entry is set.
        $SwitchMap$com$mira$tv$ui$components$NavDestination = destinations;
        int[] categories = new int[DiscoverCategory.values().length];
        try {
            // DiscoverCategory declares Collection, Studio and Network at ordinals 0, 1 and 2, so
            // this array ends up as {1, 2, 3}; a switch maps a Studio value through categories[1]
            // to case 2.
            categories[DiscoverCategory.Collection.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            categories[DiscoverCategory.Studio.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            categories[DiscoverCategory.Network.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$mira$tv$ui$discover$DiscoverCategory = categories;
    }
}
