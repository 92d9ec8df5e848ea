/*
 * Builds a table once at class load, indexed by VoiceInputState ordinal, holding Listening 1,
 * Transcribing 2 and Idle 3.
 */
package com.syteto.tv.ui.search;

// Maps VoiceSearchState ordinals to switch branch numbers.
public abstract class SearchStateOrdinalsPlaceholder {
    public static final int[] $SwitchMap$com$mira$tv$ui$search$VoiceSearchState;

    static {
        // The table is sized to the constant count, so any constant not assigned below keeps 0.
        // Each write sits in its own try, so a missing constant skips only its own entry.
        int[] ordinals = new int[VoiceInputState.values().length];
        try {
            ordinals[VoiceInputState.Listening.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[VoiceInputState.Transcribing.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[VoiceInputState.Idle.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$mira$tv$ui$search$VoiceSearchState = ordinals;
    }
}
