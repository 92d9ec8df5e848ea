/*
 * Captures every argument of ComponentsKt.PaddedText, including four long values and three
 * paddings, and re-runs that call with the same inputs when invoked with a Composer, returning
 * Unit.
 */
package com.syteto.tv.ui.components;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class TextComposable implements Function2 {
    public final String text;

    /**
     * fontSize, foreground, background and lineHeight are raw longs passed on untouched.
     */
    public final long fontSize;

    public final androidx.compose.ui.s modifier;

    public final long foreground;

    public final long background;

    public final androidx.compose.ui.text.font.E_2 font;

    public final long lineHeight;

    public final float paddingStart;

    public final float paddingEnd;

    public final float paddingVertical;

    public final int changed;

    public final int defaults;

    public TextComposable(String text, long fontSize, androidx.compose.ui.s modifier, long foreground, long background, androidx.compose.ui.text.font.E_2 font, long lineHeight, float paddingStart, float paddingEnd, float paddingVertical, int changed, int defaults) {
        this.text = text;
        this.fontSize = fontSize;
        this.modifier = modifier;
        this.foreground = foreground;
        this.background = background;
        this.font = font;
        this.lineHeight = lineHeight;
        this.paddingStart = paddingStart;
        this.paddingEnd = paddingEnd;
        this.paddingVertical = paddingVertical;
        this.changed = changed;
        this.defaults = defaults;
    }

    @Override
    public final Object invoke(Object composer, Object changedArg) {
        ((Number) changedArg).intValue();
        // The stored changed bits get bit 0 forced on before updateChangedFlags, so 4 becomes 5;
        // the caller's own changed value is only unboxed, and a non-Number there throws
        // ClassCastException.
        int $changed = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
        float vertical = this.paddingVertical;
        // The defaults mask goes to PaddedText unchanged as its last argument.
        int defaultMask = this.defaults;
        ComponentsKt.PaddedText(this.text, this.fontSize, this.modifier, this.foreground, this.background, this.font, this.lineHeight, this.paddingStart, this.paddingEnd, vertical, (Composer) composer, $changed, defaultMask);
        return Unit.INSTANCE;
    }
}
