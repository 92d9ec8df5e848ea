/*
 * Maps LiveTvSection ordinals to case numbers for KeyShortcutLambda: EVENTS to 1, SEARCH to 2 and
 * every other section to 0, which that handler treats as no target.
 */
package com.syteto.tv.ui.livetv;

public abstract class SectionSwitchMap {
    public static final int[] $SwitchMap$com$mira$tv$ui$livetv$LiveTvSection;

    static {
        int[] iArr = new int[LiveTvSection.values().length];
        try {
            iArr[LiveTvSection.EVENTS.ordinal()] = 1;
        } catch (NoSuchFieldError unused) {
        }
        try {
            iArr[LiveTvSection.SEARCH.ordinal()] = 2;
        } catch (NoSuchFieldError unused2) {
        }
        $SwitchMap$com$mira$tv$ui$livetv$LiveTvSection = iArr;
    }
}
