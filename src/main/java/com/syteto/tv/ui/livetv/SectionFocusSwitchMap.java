/*
 * Maps LiveTvSection ordinals to case numbers, built once at class load: GUIDE to 1 and CATEGORY
 * to 2, while SEARCH, CHANNEL and EVENTS stay 0.
 */
package com.syteto.tv.ui.livetv;

public abstract class SectionFocusSwitchMap {
    public static final int[] $SwitchMap$com$mira$tv$ui$livetv$LiveTvSection;

    static {
        int[] iArr = new int[LiveTvSection.values().length];
        try {
            iArr[LiveTvSection.GUIDE.ordinal()] = 1;
        } catch (NoSuchFieldError unused) {
        }
        try {
            iArr[LiveTvSection.CATEGORY.ordinal()] = 2;
        } catch (NoSuchFieldError unused2) {
        }
        $SwitchMap$com$mira$tv$ui$livetv$LiveTvSection = iArr;
    }
}
