/*
 * Forwards spacing, count and onClick to HomeScreenKt.chipButton each time it is invoked with a
 * composer.
 */
package com.syteto.tv.ui.home;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class HomeSpacedContent implements Function2 {
    public final float spacing;
    public final int count;
    public final Function0 onClick;

    public HomeSpacedContent(float spacing, int count, Function0 onClick, int changed) {
        this.spacing = spacing;
        this.count = count;
        this.onClick = onClick;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        androidx.compose.runtime.n_2 composer = (androidx.compose.runtime.n_2) composerArg;
        // The flag always comes from 1 through b_2.D. Neither changedArg nor the constructor's
        // changed argument reaches chipButton.
        int flags = androidx.compose.runtime.b_2.D(1);
        int count = this.count;
        Function0 onClick = this.onClick;
        HomeScreenKt.chipButton(this.spacing, count, onClick, composer, flags);
        return Unit.INSTANCE;
    }
}
