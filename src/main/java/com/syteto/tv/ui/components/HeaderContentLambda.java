/*
 * Defers a header composable call, kidsHeader for kind 0 and Header otherwise, passing the stored
 * modifier and a composer.
 */
package com.syteto.tv.ui.components;

import androidx.compose.runtime.b_2;
import androidx.compose.runtime.n_2;
import androidx.compose.ui.p_2;
import header.HeaderKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class HeaderContentLambda implements Function2 {
    public final int kind;
    public final p_2 $modifier;

    /**
     * The middle int is ignored and the last becomes kind.
     */
    public HeaderContentLambda(p_2 modifier, int i, int i2) {
        this.kind = i2;
        this.$modifier = modifier;
    }

    public final Object invoke(Object obj, Object obj2) {
        int i = this.kind;
        n_2 composer = (n_2) obj;
        switch (i) {
            case 0: {
                // Both branches use the same fixed value through b_2.D and ignore obj2.
                int flags = b_2.D(1);
                HeroSectionKt.kidsHeader(this.$modifier, composer, flags);
                return Unit.INSTANCE;
            }
            default: {
                int flags = b_2.D(1);
                HeaderKt.Header(this.$modifier, composer, flags);
                return Unit.INSTANCE;
            }
        }
    }
}
