/*
 * Two profile entry kinds, FirstProfile and AddProfile, with an entries list built once from
 * values().
 */
package com.syteto.tv.ui.profiles;

import kotlin.enums.EnumEntries;

public enum ProfileEntryKind {
    FirstProfile,
    AddProfile;

    private static final EnumEntries $ENTRIES = kotlin.enums.EnumEntriesKt.enumEntries(values());

    public static EnumEntries getEntries() {
        return $ENTRIES;
    }
}
