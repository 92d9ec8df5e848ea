/*
 * A no-argument action that hands the stored nav item to onClick and returns Unit, dropping
 * onClick's result.
 */
package com.syteto.tv.ui.components;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class NavItemInvoker implements Function0 {
    public final int kind;
    public final NavItem item;
    public final Function1 onClick;

    public NavItemInvoker(Function1 function1, NavItem navItem, int i) {
        this.kind = i;
        this.onClick = function1;
        this.item = navItem;
    }

    public final Object invoke() {
        // Both branches make the same call, so kind does not change the outcome.
        switch (this.kind) {
            case 0:
                this.onClick.invoke(this.item);
                return Unit.INSTANCE;
            default:
                this.onClick.invoke(this.item);
                return Unit.INSTANCE;
        }
    }
}
