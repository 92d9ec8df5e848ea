/*
 * Six launch states with ordinals 0 to 5 in declared order; getEntries returns a Kotlin
 * EnumEntries list built once from values().
 */
package com.syteto.tv.ui.player;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum ExternalAppLaunchState {
    Attempting,
    AskEmbedFallback,
    AskFactoryFallback,
    Launching,
    NotInstalled,
    Cancelled;

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

    public static EnumEntries getEntries() {
        return $ENTRIES;
    }
}
