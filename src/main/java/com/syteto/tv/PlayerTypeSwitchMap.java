/*
 * Lookup tables for Kotlin when-branches over StreamFormat and DiscoverCategory. Each array is
 * indexed by ordinal and gives a branch number counting from 1, with 0 for any constant not
 * listed.
 */
package com.syteto.tv;

import com.syteto.tv.ui.discover.DiscoverCategory;

public abstract class PlayerTypeSwitchMap {
    public static final int[] WhenMappings;
    public static final int[] DiscoverWhenMappings;

    static {
        // Given StreamFormat's declaration order the table is {1, 2, 3, 4}, so Live, at ordinal 3,
        // maps to 4.
        int[] iArr = new int[StreamFormat.values().length];
        // A constant missing at runtime throws NoSuchFieldError; catching it leaves that slot at 0
        // instead of failing class loading.
        try {
            iArr[StreamFormat.Hls.ordinal()] = 1;
        } catch (NoSuchFieldError unused) {
        }
        try {
            iArr[StreamFormat.Mp4.ordinal()] = 2;
        } catch (NoSuchFieldError unused2) {
        }
        try {
            iArr[StreamFormat.Mkv.ordinal()] = 3;
        } catch (NoSuchFieldError unused3) {
        }
        try {
            iArr[StreamFormat.Live.ordinal()] = 4;
        } catch (NoSuchFieldError unused4) {
        }
        WhenMappings = iArr;
        int[] discoverArr = new int[DiscoverCategory.values().length];
        try {
            discoverArr[DiscoverCategory.Collection.ordinal()] = 1;
        } catch (NoSuchFieldError unused5) {
        }
        try {
            discoverArr[DiscoverCategory.Studio.ordinal()] = 2;
        } catch (NoSuchFieldError unused6) {
        }
        try {
            discoverArr[DiscoverCategory.Network.ordinal()] = 3;
        } catch (NoSuchFieldError unused7) {
        }
        DiscoverWhenMappings = discoverArr;
    }
}
