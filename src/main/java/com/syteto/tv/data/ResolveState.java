/*
 * Declares the Resolving, Ready and NoSource constants. getEntries returns an EnumEntries list
 * built once from values().
 */
package com.syteto.tv.data;

import kotlin.enums.EnumEntries;

public enum ResolveState {
    Resolving,
    Ready,
    NoSource;

    private static final kotlin.enums.EnumEntries $ENTRIES = kotlin.enums.EnumEntriesKt.enumEntries(values());

    public static kotlin.enums.EnumEntries getEntries() {
        return $ENTRIES;
    }
}
