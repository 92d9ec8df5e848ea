/*
 * Maps each PeriodType ordinal to a case number, from 1 for HOCKEY through 5 for UNKNOWN, built
 * once at class load. Each entry is set in its own try, so a constant missing at run time leaves
 * its slot at 0 instead of failing.
 */
package com.syteto.tv.ui.livetv;

public abstract class PeriodSwitchMap {
    public static final int[] $SwitchMap$com$mira$tv$ui$livetv$PeriodType;

    static {
        int[] iArr = new int[PeriodType.values().length];
        try {
            iArr[PeriodType.HOCKEY.ordinal()] = 1;
        } catch (NoSuchFieldError unused) {
        }
        try {
            iArr[PeriodType.QUARTERS.ordinal()] = 2;
        } catch (NoSuchFieldError unused2) {
        }
        try {
            iArr[PeriodType.HALVES.ordinal()] = 3;
        } catch (NoSuchFieldError unused3) {
        }
        try {
            iArr[PeriodType.INNINGS.ordinal()] = 4;
        } catch (NoSuchFieldError unused4) {
        }
        try {
            iArr[PeriodType.UNKNOWN.ordinal()] = 5;
        } catch (NoSuchFieldError unused5) {
        }
        $SwitchMap$com$mira$tv$ui$livetv$PeriodType = iArr;
    }
}
