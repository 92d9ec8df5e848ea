/*
 * Access-ordered LRU map of grid focus cursors; adding a ninth entry evicts the least recently
 * used.
 */
package com.syteto.tv.ui.browse

import java.util.LinkedHashMap

internal class BrowseGridFocusCache : LinkedHashMap<String, BrowseGridFocusCursor>(8, 0.75f, true) {
    public override fun removeEldestEntry(eldest: MutableMap.MutableEntry<String, BrowseGridFocusCursor>): Boolean =
        size > 8
}
