/*
 * Builds a table once at class load, indexed by ProfileEntryKind ordinal, giving FirstProfile 1
 * and AddProfile 2.
 */
package com.syteto.tv.ui.profiles;

// Maps ProfileEntryKind ordinals to switch branch numbers.
public abstract class ProfileEntryKindMappings {
    public static final int[] $SwitchMap$com$mira$tv$ui$profiles$ProfileEntryKind;

    static {
        // Slots that are not assigned stay 0. Each entry is written in its own try, so a missing
        // constant leaves only its own slot empty.
        int[] ordinals = new int[ProfileEntryKind.values().length];
        try {
            ordinals[ProfileEntryKind.FirstProfile.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[ProfileEntryKind.AddProfile.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$mira$tv$ui$profiles$ProfileEntryKind = ordinals;
    }
}
