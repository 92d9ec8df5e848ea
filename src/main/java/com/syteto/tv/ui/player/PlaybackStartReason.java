/*
 * Two start reasons; getEntries returns both in declaration order from a list built once.
 */
package com.syteto.tv.ui.player;

public enum PlaybackStartReason {
    NO_FIRST_FRAME,
    RENDERER_STARVED;

    private static final kotlin.enums.EnumEntries entries = kotlin.enums.EnumEntriesKt.enumEntries(values());

    public static kotlin.enums.EnumEntries getEntries() {
        return entries;
    }
}
