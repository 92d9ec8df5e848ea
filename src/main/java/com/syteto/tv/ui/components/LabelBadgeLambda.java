/*
 * Replays a LabelBadge call with the captured text, color, modifier and highlight state once a
 * composer is supplied.
 */
package com.syteto.tv.ui.components;

import androidx.compose.runtime.b_2;
import androidx.compose.runtime.n_2;
import androidx.compose.ui.s;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class LabelBadgeLambda implements Function2 {
    public final int changedBits;
    public final long color;
    public final boolean highlighted;
    public final s modifier;
    /**
     * Passed to LabelBadge unchanged as its last argument, unlike changedBits, which is altered
     * first.
     */
    public final int extra;
    public final String text;

    public LabelBadgeLambda(String str, long j, s modifier, boolean highlighted, int i, int i2) {
        this.text = str;
        this.color = j;
        this.modifier = modifier;
        this.highlighted = highlighted;
        this.changedBits = i;
        this.extra = i2;
    }

    public final Object invoke(Object obj, Object obj2) {
        n_2 composer = (n_2) obj;
        // Sets bit 0 of the stored bits before calling b_2.D; for example, 6 becomes 7 and 7 stays
        // 7. obj2 is ignored.
        int flags = b_2.D(this.changedBits | 1);
        HeroSectionKt.LabelBadge(this.text, this.color, this.modifier, this.highlighted, composer, flags, this.extra);
        return Unit.INSTANCE;
    }
}
