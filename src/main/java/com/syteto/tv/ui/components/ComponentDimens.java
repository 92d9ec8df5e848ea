/*
 * Shared spacing values as plain floats, plus two text sizes held as long values that the same
 * helper call produces from 14 and 18, all fixed once when the class loads.
 */
package com.syteto.tv.ui.components;

public abstract class ComponentDimens {
    public static final float largeSpacing;
    public static final float smallSpacing;
    public static final float mediumSpacing;
    public static final float extraLargeSpacing;
    public static final long captionTextSize;
    public static final long bodyTextSize;

    static {
        largeSpacing = 36;
        smallSpacing = 18;
        mediumSpacing = 16;
        extraLargeSpacing = 48;
        captionTextSize = androidx.work.impl.s.w(14);
        bodyTextSize = androidx.work.impl.s.w(18);
    }
}
