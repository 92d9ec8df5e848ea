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
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) composerArg;
        int flags = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(1);
        int count = this.count;
        Function0 onClick = this.onClick;
        HomeScreenKt.chipButton(this.spacing, count, onClick, composer, flags);
        return Unit.INSTANCE;
    }
}
