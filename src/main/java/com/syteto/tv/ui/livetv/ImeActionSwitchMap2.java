/*
 * Maps each ImeKeyAction ordinal to a case number from 1 to 4, built once in the static
 * initializer, so switches over the action can branch on fixed integers.
 */
package com.syteto.tv.ui.livetv;

/** Switch indices for {@link ImeKeyAction}, one per constant. */
public abstract class ImeActionSwitchMap2 {
    public static final int[] $SwitchMap$com$mira$tv$ui$livetv$ImeKeyAction;

    static {
        int[] indices = new int[ImeKeyAction.values().length];
        // Each assignment has its own try, so a missing constant only leaves its slot at 0.
        try {
            indices[ImeKeyAction.OPEN_IME.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            indices[ImeKeyAction.STOP_EDITING.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            indices[ImeKeyAction.MOVE_TO_RESULTS.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            indices[ImeKeyAction.PASS.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$mira$tv$ui$livetv$ImeKeyAction = indices;
    }
}
