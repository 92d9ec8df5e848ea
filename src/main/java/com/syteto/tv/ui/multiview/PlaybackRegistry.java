/*
 * Shares two process-wide static collections, a ConcurrentHashMap and a concurrent key set, so
 * they can be read and written from any thread without extra locking.
 */
package com.syteto.tv.ui.multiview;

import java.util.concurrent.ConcurrentHashMap;

public abstract class PlaybackRegistry {
    public static final ConcurrentHashMap entries = new ConcurrentHashMap<>();
    public static final ConcurrentHashMap.KeySetView keys = ConcurrentHashMap.newKeySet();

    static {
        ConcurrentHashMap.newKeySet();
    }
}
