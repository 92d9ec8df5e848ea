/*
 * Lists four content loading outcomes. getEntries returns one list, built once from values() at
 * class initialization in declaration order.
 */
package com.syteto.tv.ui.components;

import kotlin.enums.EnumEntriesKt;
import kotlin.enums.EnumEntries;

public enum ContentLoadState {
    LOADING,
    LOOKUP_FAILED_RETRY,
    CONNECT_SOURCE_REQUIRED,
    TITLE_UNAVAILABLE;

    private static final EnumEntries<ContentLoadState> entries = EnumEntriesKt.enumEntries(values());

    public static EnumEntries<ContentLoadState> getEntries() {
        return entries;
    }
}
