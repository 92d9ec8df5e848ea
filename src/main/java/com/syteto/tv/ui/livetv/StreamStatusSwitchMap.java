/*
 * Maps ApplyMode ordinals to case numbers: APPLIED to 1, LEGACY to 2 and STOP to 3, with other
 * entries left at 0. Each assignment sits in its own try, so a constant missing at run time is
 * skipped.
 */
package com.syteto.tv.ui.livetv;

import com.syteto.tv.data.ApplyMode;

public abstract class StreamStatusSwitchMap {
    public static final int[] $SwitchMap$com$mira$tv$data$StreamStatus;

    static {
        int[] iArr = new int[ApplyMode.values().length];
        try {
            iArr[ApplyMode.APPLIED.ordinal()] = 1;
        } catch (NoSuchFieldError unused) {
        }
        try {
            iArr[ApplyMode.LEGACY.ordinal()] = 2;
        } catch (NoSuchFieldError unused2) {
        }
        try {
            iArr[ApplyMode.STOP.ordinal()] = 3;
        } catch (NoSuchFieldError unused3) {
        }
        $SwitchMap$com$mira$tv$data$StreamStatus = iArr;
    }
}
