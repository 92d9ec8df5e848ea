/*
 * Provides one shared LruCache, created with capacity argument 8 at class load.
 */
package com.syteto.tv.ui.browse;

import com.syteto.tv.ui.navigation.LruCache;

public abstract class BrowseDefaults {
    public static final LruCache navigationItem = new LruCache(8);
}
