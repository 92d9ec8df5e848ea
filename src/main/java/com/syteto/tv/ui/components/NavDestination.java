/*
 * Lists the ten navigation targets. Their declaration order fixes the ordinals used by
 * NavDestinationWhenMappings, and getEntries returns one list built once.
 */
package com.syteto.tv.ui.components;

import kotlin.enums.EnumEntriesKt;
import kotlin.enums.EnumEntries;

public enum NavDestination {
    Home,
    LiveTv,
    Movies,
    Series,
    Discover,
    MyStuff,
    Online,
    Search,
    Settings,
    Guide;
    private static final EnumEntries<NavDestination> entries = EnumEntriesKt.enumEntries(values());

    public static EnumEntries<NavDestination> getEntries() {
        return entries;
    }
}
