/*
 * Replays a PremiumComponents focus-decoration call for a stored modifier and shape. kind picks
 * the target, 0 for focusHighlight and every other value for focusBackdrop, and each path sets bit
 * 0 of changedFlags, passes it through b_2.D and supplies index unchanged as the last argument.
 */
package com.syteto.tv.ui.components;

import androidx.compose.runtime.b_2;
import androidx.compose.runtime.n_2;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class OptionRenderLambda implements Function2 {
    public final androidx.compose.ui.s modifier;
    public final androidx.compose.ui.graphics.S_2 shape;
    public final int changedFlags;
    /**
     * Chooses the function; index, not kind, is what the call receives as its final argument.
     */
    public final int kind;

    public final int index;

    /**
     * Argument order is index then kind, so (m, s, f, 2, 0) calls focusHighlight with 2 as its
     * last argument.
     */
    public OptionRenderLambda(androidx.compose.ui.s modifier, androidx.compose.ui.graphics.S_2 shape, int changedFlags, int index, int kind) {
        this.kind = kind;
        this.modifier = modifier;
        this.shape = shape;
        this.changedFlags = changedFlags;
        this.index = index;
    }

    @Override
    public final Object invoke(Object composer, Object changedFlags) {
        int intValue = this.kind;
        n_2 composer2 = (n_2) composer;
        ((Integer) changedFlags).getClass();
        switch (intValue) {
            case 0: {
                int updateChangedFlags = b_2.D(this.changedFlags | 1);
                androidx.compose.ui.graphics.S_2 shape = this.shape;
                int i = this.index;
                PremiumComponents.focusHighlight(this.modifier, shape, composer2, updateChangedFlags, i);
                return Unit.INSTANCE;
            }
            case 1: {
                int updateChangedFlags = b_2.D(this.changedFlags | 1);
                androidx.compose.ui.graphics.S_2 shape = this.shape;
                int i = this.index;
                PremiumComponents.focusBackdrop(this.modifier, shape, composer2, updateChangedFlags, i);
                return Unit.INSTANCE;
            }
            default: {
                int updateChangedFlags = b_2.D(this.changedFlags | 1);
                androidx.compose.ui.graphics.S_2 shape = this.shape;
                int i = this.index;
                PremiumComponents.focusBackdrop(this.modifier, shape, composer2, updateChangedFlags, i);
                return Unit.INSTANCE;
            }
        }
    }
}
