/*
 * Enumerates the thirteen screens navigation can target, from Home through the detail and picker
 * screens to Settings and a final Other constant, and caches them as EnumEntries.
 */
package com.syteto.tv.ui.navigation;

public enum Destination {
    Home,
    Browse,
    ViewAll,
    Search,
    Discover,
    CollectionDetail,
    StudioDetail,
    PersonDetail,
    TitleDetail,
    EpisodePicker,
    SourcePicker,
    Settings,
    Other;

    private static final kotlin.enums.EnumEntries $ENTRIES = kotlin.enums.EnumEntriesKt.enumEntries(values());

    public static kotlin.enums.EnumEntries getEntries() {
        return $ENTRIES;
    }
}
