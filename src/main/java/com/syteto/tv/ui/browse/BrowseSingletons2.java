/*
 * Holds one shared instance of itself and one BrowseGridFocusCache, both created when the class
 * loads.
 */
package com.syteto.tv.ui.browse;

public final class BrowseSingletons2 {
    public static final BrowseSingletons2 INSTANCE = new BrowseSingletons2();
    public static final BrowseGridFocusCache gridFocusCache = new BrowseGridFocusCache();
}
