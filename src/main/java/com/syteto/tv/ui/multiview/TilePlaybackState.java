package com.syteto.tv.ui.multiview;

/**
 * Reordering these constants changes their ordinals and the order of values() and entries.
 */
public enum TilePlaybackState {
    Buffering,
    Playing,
    Unavailable,
    Released,
    Checking;
    private static final A3.a_2 $ENTRIES;

    static {
        TilePlaybackState[] tilePlaybackStateArray = TilePlaybackState.values();
        $ENTRIES = V1.a_2.o(tilePlaybackStateArray);
    }

    public static A3.a_2 getEntries() {
        return $ENTRIES;
    }
}
