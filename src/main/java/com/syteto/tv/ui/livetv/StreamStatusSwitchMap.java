package com.syteto.tv.ui.livetv;

import com.syteto.tv.data.StreamStatus;

public abstract class StreamStatusSwitchMap {
    public static final int[] $SwitchMap$com$mira$tv$data$StreamStatus;

    static {
        int[] iArr = new int[StreamStatus.values().length];
        try {
            iArr[StreamStatus.APPLIED.ordinal()] = 1;
        } catch (NoSuchFieldError unused) {
        }
        try {
            iArr[StreamStatus.LEGACY.ordinal()] = 2;
        } catch (NoSuchFieldError unused2) {
        }
        try {
            iArr[StreamStatus.STOP.ordinal()] = 3;
        } catch (NoSuchFieldError unused3) {
        }
        $SwitchMap$com$mira$tv$data$StreamStatus = iArr;
    }
}
