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

    /**
     * Built once from values(), so getEntries returns one shared object for all destinations.
     */
    private static final A3.a_2 $ENTRIES = V1.a_2.o(values());

    public static A3.a_2 getEntries() {
        return $ENTRIES;
    }
}
