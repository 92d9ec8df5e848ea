/*
 * Captures an action button's weight, callback, modifier and flags and forwards them to
 * HomeScreenKt.actionButton each time it is invoked with a composer.
 */
package com.syteto.tv.ui.home;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class HomeLayoutContent implements Function2 {
    public final float weight;
    public final Function0 onAction;
    public final androidx.compose.ui.s modifier;
    public final int flags;

    public HomeLayoutContent(float weight, Function0 onAction, androidx.compose.ui.s modifier, int changed,
            int flags) {
        this.weight = weight;
        this.onAction = onAction;
        this.modifier = modifier;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        androidx.compose.runtime.n_2 composer = (androidx.compose.runtime.n_2) composerArg;
        // The change value always comes from 1 through b_2.D. The stored flags value goes through
        // untouched as the last argument, and changedArg is not read.
        int changed = androidx.compose.runtime.b_2.D(1);
        androidx.compose.ui.s modifier = this.modifier;
        int flags = this.flags;
        HomeScreenKt.actionButton(this.weight, onAction, modifier, composer, changed, flags);
        return Unit.INSTANCE;
    }
}
