/*
 * Four exit reason constants, Home, BackToChooser, Superseded and SignInRequired, with entries
 * cached once from values().
 */
package com.syteto.tv.ui.profiles;

import kotlin.enums.EnumEntries;

public enum ProfileExitReason {
    Home,
    BackToChooser,
    Superseded,
    SignInRequired;

    private static final EnumEntries $ENTRIES = kotlin.enums.EnumEntriesKt.enumEntries(values());

    public static EnumEntries getEntries() {
        return $ENTRIES;
    }
}
