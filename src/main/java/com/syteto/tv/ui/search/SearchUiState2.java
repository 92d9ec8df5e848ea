/*
 * Lists the seven phases of the search screen, from Closed and Idle through Listening,
 * Transcribing and Finding to Picks or Error.
 */
package com.syteto.tv.ui.search;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum SearchUiState2 {
    Closed,
    Idle,
    Listening,
    Transcribing,
    Finding,
    Picks,
    Error;

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

    public static EnumEntries getEntries() {
        return $ENTRIES;
    }
}
