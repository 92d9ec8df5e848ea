/*
 * Builds an int array once, when the class is initialised, so that a switch can map each
 * NavDestination to a fixed case label. The destinations from Home to LiveTv receive 1 to 9 in the
 * order written here. Each store is wrapped in its own try block, so if one constant is missing at
 * run time its slot stays zero and the remaining stores still happen.
 */
package com.syteto.tv.ui.livetv;

import com.syteto.tv.ui.components.NavDestination;

// Switch lookup table from NavDestination ordinals to case labels.
public abstract class TabTypeOrdinalMap {
    /**
     * Index is a NavDestination ordinal and the value is its case label from 1 to 9. Zero means no
     * label.
     */
    public static final int[] $SwitchMap$com$mira$tv$ui$components$LiveTvTab;

    static {
        // The size comes from values().length at run time, so every ordinal has a slot, and
        // constants with no store below stay zero.
        int[] map = new int[NavDestination.values().length];
        // NoSuchFieldError arises if the enum seen at run time lacks this constant; catching it
        // lets the remaining labels still be filled.
        try {
            map[NavDestination.Home.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            map[NavDestination.Movies.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            map[NavDestination.Series.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            map[NavDestination.Discover.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            map[NavDestination.MyStuff.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            map[NavDestination.Online.ordinal()] = 6;
        } catch (NoSuchFieldError e) {}
        try {
            map[NavDestination.Search.ordinal()] = 7;
        } catch (NoSuchFieldError e) {}
        try {
            map[NavDestination.Settings.ordinal()] = 8;
        } catch (NoSuchFieldError e) {}
        try {
            map[NavDestination.LiveTv.ordinal()] = 9;
        } catch (NoSuchFieldError e) {}
        // The array is published only after every store has been attempted.
        $SwitchMap$com$mira$tv$ui$components$LiveTvTab = map;
    }
}
