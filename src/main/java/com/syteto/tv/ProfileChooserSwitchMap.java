package com.syteto.tv;

import com.syteto.tv.ui.profiles.ProfileListState;

/**
 * Maps each ProfileListState ordinal to a fixed case number from 1 to 4. States not listed stay 0.
 */
public abstract class ProfileChooserSwitchMap {
    public static final int[] WhenMappings;

    static {
        int[] iArr = new int[ProfileListState.values().length];
        // A constant missing at run time throws NoSuchFieldError. It is swallowed so the remaining
        // entries still load.
        try {
            iArr[ProfileListState.Superseded.ordinal()] = 1;
        } catch (NoSuchFieldError unused) {
        }
        try {
            iArr[ProfileListState.BackToChooser.ordinal()] = 2;
        } catch (NoSuchFieldError unused2) {
        }
        try {
            iArr[ProfileListState.SignInRequired.ordinal()] = 3;
        } catch (NoSuchFieldError unused3) {
        }
        try {
            iArr[ProfileListState.Home.ordinal()] = 4;
        } catch (NoSuchFieldError unused4) {
        }
        WhenMappings = iArr;
    }
}
