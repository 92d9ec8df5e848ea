/*
 * Lists the three voice-input phases, Idle, Listening and Transcribing, with a cached entries
 * list.
 */
package com.syteto.tv.ui.search;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum VoiceInputState {
    Idle,
    Listening,
    Transcribing
    ;

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

    public static EnumEntries getEntries() {
        return $ENTRIES;
    }
}
