package com.syteto.tv.ui.profiles;

import kotlin.enums.EnumEntries;

public enum ProfileExitReason {
    Home,
    BackToChooser,
    Superseded,
    SignInRequired;

    /**
     * Built once when the class loads from values(). Reordering constants changes their ordinals.
     */
    private static final EnumEntries $ENTRIES = V1.a_2.o(values());

    public static EnumEntries getEntries() {
        return $ENTRIES;
    }
}
