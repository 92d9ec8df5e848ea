/*
 * Holds two fixed read-only string sets built with setOf. One has nine provider and source-type
 * identifiers. The other has three alternative key names for simultaneous live playback.
 */
package com.syteto.tv.ui.multiview;

import java.util.Set;

public abstract class ProviderKeys {
    public static final Set sourceTypes = kotlin.collections.SetsKt.setOf(new String[]{"torbox", "realdebrid", "alldebrid", "premiumize", "debridlink", "stremio_addon", "jackett", "debrid", "torrent"});
    public static final Set simultaneousLiveKeys = kotlin.collections.SetsKt.setOf(new String[]{"supports_simultaneous_live", "live_simultaneous_slots", "simultaneous_live"});
}
