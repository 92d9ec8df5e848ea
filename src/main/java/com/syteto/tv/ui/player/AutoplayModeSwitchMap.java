package com.syteto.tv.ui.player;

import com.syteto.tv.data.RefreshPolicy;

/**
 * Ordinal-to-case table for switches on RefreshPolicy. Constants not listed here keep slot 0.
 */
public abstract class AutoplayModeSwitchMap {
    public static final int[] $SwitchMap$com$mira$tv$data$AutoplayMode;

    static {
        int[] mapping = new int[RefreshPolicy.values().length];
        try {
            mapping[RefreshPolicy.NEVER.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[RefreshPolicy.ALWAYS.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$mira$tv$data$AutoplayMode = mapping;
    }
}
