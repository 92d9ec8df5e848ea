package com.syteto.tv.ui.livetv;

/** Switch indices for {@link LiveTvTab}, one per constant. */
public abstract class LiveTvTabSwitchMap {
    public static final int[] $SwitchMap$com$mira$tv$ui$livetv$LiveTvTab;

    static {
        // One slot per LiveTvTab ordinal; tabs not listed keep 0.
        int[] indices = new int[LiveTvTab.values().length];
        // Each entry has its own try so a constant missing at runtime leaves only its slot at 0.
        try {
            indices[LiveTvTab.CHANNEL.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            indices[LiveTvTab.CATEGORY.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            indices[LiveTvTab.SEARCH.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            indices[LiveTvTab.EVENTS.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            indices[LiveTvTab.GUIDE.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$mira$tv$ui$livetv$LiveTvTab = indices;
    }
}
