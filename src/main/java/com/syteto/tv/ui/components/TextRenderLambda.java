/*
 * Replays one of two text calls with a stored string, style int, modifier and flag word; which
 * constructor ran decides the call: index 0 goes to HeroSectionKt.TitleText and index 1 to
 * PlayerScreenKt.showLiveBadge.
 */
package com.syteto.tv.ui.components;

import androidx.compose.runtime.b_2;
import androidx.compose.runtime.n_2;
import com.syteto.tv.ui.player.PlayerScreenKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class TextRenderLambda implements Function2 {
    public final String text;
    public final int style;
    public final androidx.compose.ui.s modifier;
    public final int changedFlags;

    public final int index;

    public TextRenderLambda(String text, int style, androidx.compose.ui.s modifier, int changedFlags) {
        this.index = 0;
        this.text = text;
        this.style = style;
        this.modifier = modifier;
        this.changedFlags = changedFlags;
    }

    /**
     * Differs from the first constructor only in parameter order, modifier before style, and picks
     * the showLiveBadge branch.
     */
    public TextRenderLambda(String text, androidx.compose.ui.s modifier, int style, int changedFlags) {
        this.index = 1;
        this.text = text;
        this.modifier = modifier;
        this.style = style;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object composer, Object changedFlags) {
        switch (this.index) {
            case 0:
                n_2 composer2 = (n_2) composer;
                ((Integer) changedFlags).getClass();
                int updateChangedFlags = b_2.D(this.changedFlags | 1);
                int i = this.style;
                androidx.compose.ui.s modifier = this.modifier;
                // TitleText takes the style before the flags, which are the stored value with bit
                // 0 set through b_2.D.
                HeroSectionKt.TitleText(this.text, modifier, composer2, i, updateChangedFlags);
                return Unit.INSTANCE;
            default:
                n_2 composer3 = (n_2) composer;
                // The Integer is unboxed and passed last, the stored flags go in unmodified, and
                // showLiveBadge's result is returned.
                int intValue = (Integer) changedFlags;
                return PlayerScreenKt.showLiveBadge(this.text, this.modifier, this.style, this.changedFlags, composer3, intValue);
        }
    }
}
