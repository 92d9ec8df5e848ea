/*
 * Maps Quality ordinals to case numbers: High to 1, Medium to 2 and Low to 3, with any other entry
 * left at 0. A constant missing at run time is caught and skipped.
 */
package com.syteto.tv.ui.livetv;

public abstract class QualitySwitchMap {
    public static final int[] $SwitchMap$com$mira$tv$ui$livetv$StreamQuality;

    static {
        int[] iArr = new int[Quality.values().length];
        try {
            iArr[Quality.High.ordinal()] = 1;
        } catch (NoSuchFieldError unused) {
        }
        try {
            iArr[Quality.Medium.ordinal()] = 2;
        } catch (NoSuchFieldError unused2) {
        }
        try {
            iArr[Quality.Low.ordinal()] = 3;
        } catch (NoSuchFieldError unused3) {
        }
        $SwitchMap$com$mira$tv$ui$livetv$StreamQuality = iArr;
    }
}
