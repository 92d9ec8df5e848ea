/*
 * Four actions an input-method key can produce. ImeActionSwitchMap turns their ordinals into
 * switch cases.
 */
package com.syteto.tv.ui.livetv;

import kotlin.enums.EnumEntries;

public enum ImeAction {
    PASS,
    OPEN_IME,
    STOP_EDITING,
    MOVE_TO_RESULTS;
    private static final EnumEntries<ImeAction> $ENTRIES = kotlin.enums.EnumEntriesKt.enumEntries(values());

    public static EnumEntries<ImeAction> getEntries() {
        return $ENTRIES;
    }
}
