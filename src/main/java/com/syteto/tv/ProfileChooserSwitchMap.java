/*
 * Lookup table for Kotlin when-branches on ProfileExitReason, read as
 * WhenMappings[reason.ordinal()] to get the branch number.
 */
package com.syteto.tv;

import com.syteto.tv.ui.profiles.ProfileExitReason;

/**
 * Maps each ProfileExitReason ordinal to a fixed case number from 1 to 4. States not listed stay 0.
 */
public abstract class ProfileChooserSwitchMap {
    public static final int[] WhenMappings;

    static {
        int[] iArr = new int[ProfileExitReason.values().length];
        // Catching NoSuchFieldError keeps the table loadable if a constant is absent at runtime,
        // and that slot then stays 0.
        try {
            iArr[ProfileExitReason.Superseded.ordinal()] = 1;
        } catch (NoSuchFieldError unused) {
        }
        try {
            iArr[ProfileExitReason.BackToChooser.ordinal()] = 2;
        } catch (NoSuchFieldError unused2) {
        }
        try {
            iArr[ProfileExitReason.SignInRequired.ordinal()] = 3;
        } catch (NoSuchFieldError unused3) {
        }
        try {
            iArr[ProfileExitReason.Home.ordinal()] = 4;
        } catch (NoSuchFieldError unused4) {
        }
        WhenMappings = iArr;
    }
}
