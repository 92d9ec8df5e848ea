package com.syteto.tv.ui.navigation

/**
 * String-keyed cache of fixed capacity. A maxEntries of zero or below throws
 * IllegalArgumentException.
 */
class LruCache(val maxEntries: Int) {
    init {
        require(maxEntries > 0) { "maxEntries must be positive" }
    }

    // Access-ordered map that drops the least recently used entry once maxEntries is exceeded.
    private val entries = object : LinkedHashMap<String, Any?>(maxEntries, 0.75f, true) {
        override fun removeEldestEntry(eldest: MutableMap.MutableEntry<String, Any?>): Boolean = size > maxEntries
    }

    /**
     * A read moves the entry to most recent, so get is synchronized like put. A stored null looks
     * the same as a missing key.
     */
    @Synchronized
    fun get(key: String): Any? = entries[key]

    @Synchronized
    fun put(key: String, value: Any?) {
        entries[key] = value
    }
}
