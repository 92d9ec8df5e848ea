/*
 * A no-argument callback that hands one captured HomeItem to a captured Function1 and returns
 * Unit.INSTANCE.
 */
package com.syteto.tv.ui.browse;

import com.syteto.tv.data.HomeItem;

public final class ItemClickAction implements kotlin.jvm.functions.Function0 {
    /**
     * Only drives the switch in invoke; every case does the same thing.
     */
    public final int kind;
    public final kotlin.jvm.functions.Function1 $onSelect;
    public final HomeItem $item;

    /**
     * kind comes last in the parameter list, after the callback and the item.
     */
    public ItemClickAction(kotlin.jvm.functions.Function1 onSelect, HomeItem item, int kind) {
        this.kind = kind;
        this.$onSelect = onSelect;
        this.$item = item;
    }

    @Override
    public final Object invoke() {
        // Cases 0 to 6 and the default branch are identical, so any kind, e.g. 3 or 42, calls
        // onSelect with the item exactly once.
        switch (kind) {
            case 0:
                {
                    // Whatever onSelect returns is discarded, and an exception from it propagates
                    // to the caller.
                    this.$onSelect.invoke(this.$item);
                    return kotlin.Unit.INSTANCE;
                }
            case 1:
                {
                    this.$onSelect.invoke(this.$item);
                    return kotlin.Unit.INSTANCE;
                }
            case 2:
                {
                    this.$onSelect.invoke(this.$item);
                    return kotlin.Unit.INSTANCE;
                }
            case 3:
                {
                    this.$onSelect.invoke(this.$item);
                    return kotlin.Unit.INSTANCE;
                }
            case 4:
                {
                    this.$onSelect.invoke(this.$item);
                    return kotlin.Unit.INSTANCE;
                }
            case 5:
                {
                    this.$onSelect.invoke(this.$item);
                    return kotlin.Unit.INSTANCE;
                }
            case 6:
                {
                    this.$onSelect.invoke(this.$item);
                    return kotlin.Unit.INSTANCE;
                }
            default:
                {
                    this.$onSelect.invoke(this.$item);
                    return kotlin.Unit.INSTANCE;
                }
        }
    }
}
