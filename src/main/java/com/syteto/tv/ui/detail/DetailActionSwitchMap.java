/*
 * Maps each DetailAction ordinal to a case number starting at 1, so a switch can branch on these
 * numbers.
 */
package com.syteto.tv.ui.detail;

public abstract class DetailActionSwitchMap {
    public static final int[] $SwitchMap$com$mira$tv$ui$detail$DetailAction;

    static {
        // The array is sized from values(), and each constant is given a slot, so SIMILAR_ROW maps
        // to 1 and CANCEL maps to 2.
        int[] mapping = new int[DetailAction.values().length];

        mapping[DetailAction.SIMILAR_ROW.ordinal()] = 1;
        mapping[DetailAction.CANCEL.ordinal()] = 2;

        $SwitchMap$com$mira$tv$ui$detail$DetailAction = mapping;
    }
}
