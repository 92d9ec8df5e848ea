package com.syteto.tv.ui.player;

import com.syteto.tv.data.AutoplayMode;

/**
 * Ordinal-to-case table for switches on AutoplayMode. Constants not listed here keep slot 0.
 */
public abstract class AutoplayModeSwitchMap {
    public static final int[] $SwitchMap$com$mira$tv$data$AutoplayMode;

    static {
        int[] mapping = new int[AutoplayMode.values().length];
        try {
            mapping[AutoplayMode.NEVER.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[AutoplayMode.ALWAYS.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$mira$tv$data$AutoplayMode = mapping;
    }
}
