/*
 * Access-ordered LRU map of browse snapshots, capped at 16 entries.
 */
package com.syteto.tv.ui.browse

import java.util.LinkedHashMap

internal class BrowseRowLruCache : LinkedHashMap<String, BrowseSnapshot>(16, 0.75f, true) {
    public override fun removeEldestEntry(eldest: MutableMap.MutableEntry<String, BrowseSnapshot>): Boolean =
        size > 16
}
