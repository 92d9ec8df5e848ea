package com.syteto.tv.ui.browse;

import com.syteto.tv.data.HomeItem;

/**
 * Every kind passes the same captured item to onSelect. Kind only picks one of several identical
 * branches, and any value above 6 lands in default with the same effect.
 */
public final class ItemClickAction implements G3.a_2 {
    public final int kind;
    public final G3.c_2 $onSelect;
    public final HomeItem $item;

    /**
     * The item is fixed when this object is built. Invoking it again later passes that same item
     * again.
     */
    public ItemClickAction(G3.c_2 onSelect, HomeItem item, int kind) {
        this.kind = kind;
        this.$onSelect = onSelect;
        this.$item = item;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0:
                {
                    this.$onSelect.invoke(this.$item);
                    return v3.w_2.a;
                }
            case 1:
                {
                    this.$onSelect.invoke(this.$item);
                    return v3.w_2.a;
                }
            case 2:
                {
                    this.$onSelect.invoke(this.$item);
                    return v3.w_2.a;
                }
            case 3:
                {
                    this.$onSelect.invoke(this.$item);
                    return v3.w_2.a;
                }
            case 4:
                {
                    this.$onSelect.invoke(this.$item);
                    return v3.w_2.a;
                }
            case 5:
                {
                    this.$onSelect.invoke(this.$item);
                    return v3.w_2.a;
                }
            case 6:
                {
                    this.$onSelect.invoke(this.$item);
                    return v3.w_2.a;
                }
            default:
                {
                    this.$onSelect.invoke(this.$item);
                    return v3.w_2.a;
                }
        }
    }
}
