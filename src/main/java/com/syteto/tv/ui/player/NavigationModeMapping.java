/*
 * Builds once, at class init, an array indexed by FocusRestoreTarget ordinal, giving 1 for ENTRY,
 * 2 for RESTORE, 3 for ROOT and 0 for any other constant.
 */
package com.syteto.tv.ui.player;

public abstract class NavigationModeMapping {
    public static final int[] $SwitchMap$com$mira$tv$ui$player$NavigationMode;

    static {
        int[] mapping = new int[FocusRestoreTarget.values().length];
        // Each store has its own try, so a constant absent at run time leaves its slot at 0
        // instead of failing class init.
        try {
            mapping[FocusRestoreTarget.ENTRY.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[FocusRestoreTarget.RESTORE.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[FocusRestoreTarget.ROOT.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$mira$tv$ui$player$NavigationMode = mapping;
    }
}
