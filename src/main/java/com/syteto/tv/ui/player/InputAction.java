/*
 * Eleven outcomes of player input handling, from passing or consuming a key to waking controls
 * with a transport action, hiding or exiting.
 */
package com.syteto.tv.ui.player;

public enum InputAction {
    PASS,
    CONSUME,
    WAKE,
    WAKE_TO_TRANSPORT,
    WAKE_TRANSPORT_LEFT,
    WAKE_TRANSPORT_RIGHT,
    WAKE_TOGGLE_PLAY,
    WAKE_SEEK_BACK,
    WAKE_SEEK_FORWARD,
    HIDE,
    EXIT;

    private static final kotlin.enums.EnumEntries $ENTRIES = kotlin.enums.EnumEntriesKt.enumEntries(values());

    public static kotlin.enums.EnumEntries getEntries() {
        return $ENTRIES;
    }
}
