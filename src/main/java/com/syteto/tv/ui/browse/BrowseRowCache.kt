/*
 * Process-wide cache of browse snapshots by key; both calls synchronize on the object, and an
 * empty snapshot removes its key.
 */
package com.syteto.tv.ui.browse

object BrowseRowCache {
    internal val entries = BrowseRowLruCache()

    @Synchronized
    fun getEntry(key: String): BrowseSnapshot? = entries[key]

    @Synchronized
    fun setEntry(key: String, snapshot: BrowseSnapshot) {
        if (snapshot.items.isEmpty()) entries.remove(key)
        else entries[key] = snapshot
    }
}
