/*
 * Lists five playback states for a tile: buffering, playing, unavailable, released and checking.
 * getEntries exposes them as a Kotlin EnumEntries list built once.
 */
package com.syteto.tv.ui.multiview;

public enum TilePlaybackState {
    Buffering,
    Playing,
    Unavailable,
    Released,
    Checking;
    private static final kotlin.enums.EnumEntries $ENTRIES;

    static {
        TilePlaybackState[] tilePlaybackStateArray = TilePlaybackState.values();
        $ENTRIES = kotlin.enums.EnumEntriesKt.enumEntries(tilePlaybackStateArray);
    }

    public static kotlin.enums.EnumEntries getEntries() {
        return $ENTRIES;
    }
}
