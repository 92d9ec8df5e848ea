/*
 * Looks up catalogue cursors by key in a cache sized for eight entries.
 */
package com.syteto.tv.ui.home

import com.syteto.tv.ui.navigation.LruCache

object HomeCatalogueCursors {
    private val cursorCache = LruCache<String, HomeCatalogueCursor>(maxSize = 8)

    fun findCursor(key: String): HomeCatalogueCursor? = cursorCache.get(key)
}
