/*
 * Holds one display mode as width, height and refresh rate, with value-based equality, so two
 * modes with the same three values compare and hash alike.
 */
package com.syteto.tv.ui.player;

public final class DisplayMode {
    public final int width;
    public final int height;
    public final float refreshHz;

    /**
     * The refresh rate comes first in the argument list, before width and height, unlike the field
     * order.
     */
    public DisplayMode(float refreshHz, int width, int height) {
        this.width = width;
        this.height = height;
        this.refreshHz = refreshHz;
    }

    public final int getHeight() {
        return height;
    }

    @Override
    public final int hashCode() {
        int result = Integer.hashCode(width) * 31;
        int combined = D0.c_2.b(this.height, result, 31);
        return Float.hashCode(refreshHz) + combined;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof DisplayMode)) {
            return false;
        }
        DisplayMode mode = (DisplayMode) other;
        int otherWidth = mode.width;
        if (this.width != otherWidth) {
            return false;
        }
        if (height != mode.height) {
            return false;
        }
        // Float.compare treats NaN as equal to NaN and 0.0 as different from -0.0, unlike the ==
        // checks used for width and height.
        return Float.compare(refreshHz, mode.refreshHz) == 0;
    }

    @Override
    public final String toString() {
        return "Mode(width=" + width + ", height=" + height + ", refreshHz=" + refreshHz + ")";
    }
}
