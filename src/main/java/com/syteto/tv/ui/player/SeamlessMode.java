/*
 * Four seamless modes with ordinals 0 to 3 in declared order; getEntries returns a Kotlin
 * EnumEntries list built once from values().
 */
package com.syteto.tv.ui.player;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum SeamlessMode {
    MEDIA3_SEAMLESS,
    APP_DISABLED,
    APP_SEAMLESS,
    APP_ALWAYS;

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

    public static EnumEntries getEntries() {
        return $ENTRIES;
    }
}
