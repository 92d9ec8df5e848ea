/*
 * Maps each LiveTvSection ordinal to a case number from 1 to 5, CHANNEL through GUIDE, filled once
 * in the static initializer. The field name says LiveTvTab but the array is indexed by
 * LiveTvSection.
 */
package com.syteto.tv.ui.livetv;

/** Switch indices for {@link LiveTvSection}, one per constant. */
public abstract class LiveTvTabSwitchMap {
    public static final int[] $SwitchMap$com$mira$tv$ui$livetv$LiveTvTab;

    static {
        // Array length follows the current constant count.
        int[] indices = new int[LiveTvSection.values().length];
        try {
            indices[LiveTvSection.CHANNEL.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            indices[LiveTvSection.CATEGORY.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            indices[LiveTvSection.SEARCH.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            indices[LiveTvSection.EVENTS.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            indices[LiveTvSection.GUIDE.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$mira$tv$ui$livetv$LiveTvTab = indices;
    }
}
