package com.syteto.tv.ui.browse

object BrowseRowCache {
    val entries = BrowseRowLruCache()

    @Synchronized
    fun getEntry(key: String): BrowseSnapshot3? = entries[key]

    @Synchronized
    fun setEntry(key: String, snapshot: BrowseSnapshot3) {
        // An empty snapshot removes the key rather than being stored, so getEntry never returns a
        // snapshot with no items.
        if (snapshot.items.isEmpty()) entries.remove(key)
        else entries[key] = snapshot
    }
}
