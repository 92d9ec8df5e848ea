package com.syteto.tv.ui.components;


public abstract class ScrollDefaults {
    public static final float itemSize = 40;
    public static final float inset = 2;
    public static final float radius = 8;

    // Subtracts the inset and clamps the result at zero.
    public static float coerceOffset(float value) {
        // For example, 10 gives 8, and 1 gives 0 instead of -1.
        float offset = value - inset;
        return Math.max(offset, 0);
    }
}
