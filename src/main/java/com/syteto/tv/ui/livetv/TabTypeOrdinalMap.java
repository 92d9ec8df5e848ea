package com.syteto.tv.ui.livetv;

import com.syteto.tv.ui.components.LiveTvTab;

// Switch lookup table from LiveTvTab ordinals to case labels.
public abstract class TabTypeOrdinalMap {
    /**
     * Index is a LiveTvTab ordinal and the value is its case label from 1 to 9. Zero means no
     * label.
     */
    public static final int[] $SwitchMap$com$mira$tv$ui$components$LiveTvTab;

    static {
        int[] map = new int[LiveTvTab.values().length];
        // Each assignment has its own catch, so a constant missing at run time leaves that entry 0
        // and the rest still fill.
        try {
            map[LiveTvTab.Home.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            map[LiveTvTab.Movies.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            map[LiveTvTab.Series.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            map[LiveTvTab.Discover.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            map[LiveTvTab.MyStuff.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            map[LiveTvTab.Online.ordinal()] = 6;
        } catch (NoSuchFieldError e) {}
        try {
            map[LiveTvTab.Search.ordinal()] = 7;
        } catch (NoSuchFieldError e) {}
        try {
            map[LiveTvTab.Settings.ordinal()] = 8;
        } catch (NoSuchFieldError e) {}
        try {
            map[LiveTvTab.LiveTv.ordinal()] = 9;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$mira$tv$ui$components$LiveTvTab = map;
    }
}
