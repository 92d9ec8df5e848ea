/*
 * Calls a stored two-argument callback with a stored LiveEventCard and null as the second
 * argument, then discards the callback's result and returns Unit.
 */
package com.syteto.tv.ui.components;

import com.syteto.tv.data.LiveEventCard;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ItemClickAction implements Function0 {
    public final int $switch;
    public final Function2 $onAction;
    public final LiveEventCard $item;

    public ItemClickAction(Function2 $onAction, LiveEventCard $item, int i) {
        // Selector 0 and every other value both reach a call of $onAction with ($item, null).
        this.$switch = i;
        this.$onAction = $onAction;
        this.$item = $item;
    }

    @Override
    public final Object invoke() {
        switch (this.$switch) {
            case 0: {
                this.$onAction.invoke(this.$item, null);
                return Unit.INSTANCE;
            }
            default: {
                this.$onAction.invoke(this.$item, null);
                return Unit.INSTANCE;
            }
        }
    }
}
