/*
 * Seven color constants, each computed once in the static initializer by passing a fixed long to
 * androidx.compose.ui.graphics.z_2.d and kept as public static final longs, so every reader sees
 * the same values.
 */
package com.syteto.tv.ui.livetv;

public abstract class LiveTvColors {
    public static final long colorOne;
    public static final long colorTwo;
    public static final long colorThree;
    public static final long colorFour;
    public static final long colorFive;
    public static final long colorSix;
    public static final long colorSeven;

    static {
        colorOne = androidx.compose.ui.graphics.z_2.d(4279243804L);
        colorTwo = androidx.compose.ui.graphics.z_2.d(4280033840L);
        colorThree = androidx.compose.ui.graphics.z_2.d(4281351762L);
        colorFour = androidx.compose.ui.graphics.z_2.d(4293441611L);
        colorFive = androidx.compose.ui.graphics.z_2.d(4291218388L);
        colorSix = androidx.compose.ui.graphics.z_2.d(4283654518L);
        colorSeven = androidx.compose.ui.graphics.z_2.d(4279705646L);
    }
}
