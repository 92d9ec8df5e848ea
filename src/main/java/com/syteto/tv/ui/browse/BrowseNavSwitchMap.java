/*
 * Maps each NavTab ordinal to a case number from 1 to 9, so code switching over NavTab can use
 * this fixed int table.
 */
package com.syteto.tv.ui.browse;

import com.syteto.tv.ui.components.NavTab;

public abstract class BrowseNavSwitchMap {
    public static final int[] $SwitchMap$com$mira$tv$ui$components$NavTab;

    static {
        // The array is sized by NavTab's count at runtime. Any tab not assigned below keeps 0,
        // which matches no listed case.
        int[] is = new int[NavTab.values().length];
        // Each assignment sits in its own try block, so a constant missing at runtime
        // (NoSuchFieldError) leaves only that slot at 0 while the rest still fill.
        try {
            is[NavTab.Home.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            is[NavTab.LiveTv.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            is[NavTab.Movies.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            is[NavTab.Series.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            is[NavTab.Discover.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            is[NavTab.MyStuff.ordinal()] = 6;
        } catch (NoSuchFieldError e) {}
        try {
            is[NavTab.Online.ordinal()] = 7;
        } catch (NoSuchFieldError e) {}
        try {
            is[NavTab.Search.ordinal()] = 8;
        } catch (NoSuchFieldError e) {}
        try {
            is[NavTab.Settings.ordinal()] = 9;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$mira$tv$ui$components$NavTab = is;
    }
}
