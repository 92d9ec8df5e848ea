/*
 * Branch table for Lifecycle.Event indexed by ordinal: ON_STOP gives 1, ON_RESUME gives 2, and
 * every other event gives 0, the default branch.
 */
package com.syteto.tv;

import androidx.lifecycle.Lifecycle;

public abstract class LifecycleEventSwitchMap {
    public static final int[] WhenMappings;

    static {
        int[] iArr = new int[Lifecycle.Event.values().length];
        try {
            iArr[Lifecycle.Event.ON_STOP.ordinal()] = 1;
        } catch (NoSuchFieldError unused) {
        }
        try {
            iArr[Lifecycle.Event.ON_RESUME.ordinal()] = 2;
        } catch (NoSuchFieldError unused2) {
        }
        WhenMappings = iArr;
    }
}
