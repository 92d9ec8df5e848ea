/*
 * Seven key categories. getEntries returns an entries list built once from values() when the class
 * loads.
 */
package com.syteto.tv.ui.livetv;

import kotlin.enums.EnumEntries;

public enum KeyAction {
    DOWN,
    RIGHT,
    CENTER,
    ENTER,
    BACK,
    IME_DONE,
    OTHER;
    private static final EnumEntries<KeyAction> $ENTRIES = kotlin.enums.EnumEntriesKt.enumEntries(values());

    public static EnumEntries<KeyAction> getEntries() {
        return $ENTRIES;
    }
}
