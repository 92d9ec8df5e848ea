/*
 * Reads a packed width and height from a shared state and uses them to bound rectangles: m0
 * returns a rectangle from the origin to that size, or the given rectangle when either side is not
 * positive, and K returns Unit without using its arguments.
 */
package com.syteto.tv.ui.components;

import androidx.compose.foundation.relocation.h$a;
import androidx.compose.foundation.relocation.h$a$a;
import androidx.compose.runtime.r1_2;
import app.geometry.RectBounds;
import app.units.PackedSize;
import kotlin.Unit;

public final class BringIntoViewBounds implements androidx.compose.foundation.relocation.g_2 {
    public final androidx.compose.runtime.p0_2 sizeState;

    public BringIntoViewBounds(androidx.compose.runtime.p0_2 sizeState) {
        this.sizeState = sizeState;
    }

    @Override
    public final RectBounds m0(RectBounds rect) {
        r1_2 state = this.sizeState;
        // Width is packed into the upper 32 bits, height into the lower 32 bits.
        float width = (int) (((PackedSize) state.getValue()).packedValue >> 32);
        float height = (int) (((PackedSize) state.getValue()).packedValue & 4294967295L);
        // E.g. packed (1920 << 32) | 1080 gives (0, 0, 1920, 1080).
        return (width <= 0.0f || height <= 0.0f) ? rect : new RectBounds(0.0f, 0.0f, width, height);
    }

    @Override
    public final Object K(h$a$a bringIntoViewRequest, h$a bringIntoViewContinuation) {
        return Unit.INSTANCE;
    }
}
