/*
 * Builds a table from each NavDestination ordinal to a case number from 1 to 9, used when
 * switching on a destination.
 */
package com.syteto.tv.ui.components;

public abstract class NavDestinationWhenMappings {
    public static final int[] $SwitchMap$com$mira$tv$ui$components$NavDestination;

    static {
        // The array is sized from values(), so every constant has a slot. Guide is never assigned
        // and keeps 0; for example, mapping[Movies.ordinal()] is 3 but Guide's entry is 0.
        int[] mapping = new int[NavDestination.values().length];
        // Each entry sits in its own try, so a constant missing at run time throws
        // NoSuchFieldError and leaves only its own slot at 0.
        try {
            mapping[NavDestination.Home.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[NavDestination.LiveTv.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[NavDestination.Movies.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[NavDestination.Series.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[NavDestination.Discover.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[NavDestination.MyStuff.ordinal()] = 6;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[NavDestination.Online.ordinal()] = 7;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[NavDestination.Search.ordinal()] = 8;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[NavDestination.Settings.ordinal()] = 9;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$mira$tv$ui$components$NavDestination = mapping;
    }
}
