/*
 * Builds a lookup from ImeAction ordinal to a 1-based case number, so a switch keeps stable cases
 * whatever the declaration order. PASS, for example, has ordinal 0 and maps to case 4.
 */
package com.syteto.tv.ui.livetv;

// Maps ImeAction ordinals to switch case indices.
public abstract class ImeActionSwitchMap {
    public static final int[] imeActionOrdinals;

    static {
        // Sized to the enum, so any slot left unassigned stays 0. Each store sits in its own try,
        // so a constant missing at runtime leaves only its own slot at 0.
        int[] ordinals = new int[ImeAction.values().length];
        try {
            ordinals[ImeAction.OPEN_IME.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[ImeAction.STOP_EDITING.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[ImeAction.MOVE_TO_RESULTS.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[ImeAction.PASS.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        imeActionOrdinals = ordinals;
    }
}
