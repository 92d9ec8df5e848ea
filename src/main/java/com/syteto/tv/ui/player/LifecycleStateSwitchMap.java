/*
 * Builds two lookup tables once, at class load, that turn enum ordinals into small case numbers.
 * One table maps three Lifecycle.Event constants to 1 to 3, and the other maps four
 * ContentLoadState constants to 1 to 4.
 */
package com.syteto.tv.ui.player;

import androidx.lifecycle.Lifecycle;

import com.syteto.tv.ui.components.ContentLoadState;

/**
 * Ordinal-to-case tables for switches on Lifecycle.Event and ContentLoadState. Unlisted events
 * such as ON_CREATE or ON_DESTROY map to 0, which is the default branch.
 */
public abstract class LifecycleStateSwitchMap {
    public static final int[] $SwitchMap$androidx$lifecycle$Lifecycle$Event;
    /**
     * This field holds the ContentLoadState table even though its name says PlaybackSourceStatus.
     * Each slot is indexed by ContentLoadState.ordinal().
     */
    public static final int[] $SwitchMap$com$mira$tv$ui$components$PlaybackSourceStatus;

    static {
        int[] eventMapping = new int[Lifecycle.Event.values().length];
        // Each NoSuchFieldError catch lets the table still build when that constant is missing
        // from the enum at run time. The matching slot then stays 0.
        try {
            eventMapping[Lifecycle.Event.ON_RESUME.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            eventMapping[Lifecycle.Event.ON_PAUSE.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            eventMapping[Lifecycle.Event.ON_STOP.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$androidx$lifecycle$Lifecycle$Event = eventMapping;
        // The array is sized from values().length, so any ordinal of the current enum is a valid
        // index.
        int[] statusMapping = new int[ContentLoadState.values().length];
        try {
            statusMapping[ContentLoadState.LOADING.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            statusMapping[ContentLoadState.LOOKUP_FAILED_RETRY.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            statusMapping[ContentLoadState.CONNECT_SOURCE_REQUIRED.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            statusMapping[ContentLoadState.TITLE_UNAVAILABLE.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$mira$tv$ui$components$PlaybackSourceStatus = statusMapping;
    }
}
