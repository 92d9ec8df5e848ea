/*
 * Builds two lookups from enum ordinal to 1-based switch case, one for NavDestination and one for
 * LiveTvEmptyState. Both arrays are sized to their enum, so any constant not listed stays at 0.
 * Each store sits in its own try, so a constant missing at runtime leaves only its own slot at 0.
 */
package com.syteto.tv.ui.livetv;

import com.syteto.tv.ui.components.NavDestination;

// Maps enum ordinals to switch case indices.
public abstract class LiveTvSwitchMaps {
    public static final int[] destinationOrdinals;
    public static final int[] emptyStateOrdinals;

    static {
        // The nine destinations are numbered 1 to 9 in the order listed here, independent of their
        // declaration order.
        int[] ordinals = new int[NavDestination.values().length];
        try {
            ordinals[NavDestination.Home.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[NavDestination.Movies.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[NavDestination.Series.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[NavDestination.Discover.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[NavDestination.MyStuff.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[NavDestination.Online.ordinal()] = 6;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[NavDestination.Search.ordinal()] = 7;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[NavDestination.Settings.ordinal()] = 8;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[NavDestination.LiveTv.ordinal()] = 9;
        } catch (NoSuchFieldError e) {}
        destinationOrdinals = ordinals;
        // Only NO_CHANNELS and UNAVAILABLE get cases; any other LiveTvEmptyState constant maps to
        // 0.
        int[] stateOrdinals = new int[LiveTvEmptyState.values().length];
        try {
            stateOrdinals[LiveTvEmptyState.NO_CHANNELS.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            stateOrdinals[LiveTvEmptyState.UNAVAILABLE.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        emptyStateOrdinals = stateOrdinals;
    }
}
