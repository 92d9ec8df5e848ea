/*
 * Fills the array once at class init: StateReady gets 1, RenderedFirstFrame 2,
 * AudioOnlyLiveProgress 3 and AttemptFailed 4. The array is sized by values().length, so every
 * PlayerEvent ordinal is in range.
 */
package com.syteto.tv.ui.player;

/**
 * Maps each PlayerEvent ordinal to a case number from 1 to 4. Ordinals not listed stay 0.
 */
public abstract class PlayerStateMapping {
    public static final int[] $SwitchMap$com$mira$tv$ui$player$PlaybackAttemptEvent;

    static {
        int[] mapping = new int[PlayerEvent.values().length];
        // Each store has its own try, so a constant absent at run time leaves its slot at 0
        // instead of failing class init.
        try {
            mapping[PlayerEvent.StateReady.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[PlayerEvent.RenderedFirstFrame.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[PlayerEvent.AudioOnlyLiveProgress.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[PlayerEvent.AttemptFailed.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$mira$tv$ui$player$PlaybackAttemptEvent = mapping;
    }
}
